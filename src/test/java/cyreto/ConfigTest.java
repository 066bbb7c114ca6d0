/*
 * Checks the config file and its getters, each test loading the mod into its own temporary
 * directory. Loading must write defaults with comments, file edits must be read back with
 * out-of-range values reset, a value set in code must survive a new load, and the safe getters
 * must fall back and clamp.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path gameDir;

    private Path load(Dist side) throws Exception {
        ModLoader.load(Custom_100day_boss.class, side, gameDir);
        return gameDir.resolve("config/custom_100day_boss.toml");
    }

    @Test
    void loadingWritesTheDefaultsAndRegistersTheScreenOnlyOnAClient() throws Exception {
        String text = Files.readString(load(Dist.DEDICATED_SERVER));
        assertTrue(text.contains("[boss_spawn]") && text.contains("#Number of days between boss spawns"), text);
        assertTrue(text.contains("days_interval = 10") && text.contains("boss_count = 1") && text.contains("enabled = true"), text);
        // Only a client load registers a config screen factory; a dedicated server load leaves
        // none.
        assertTrue(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isEmpty());
        load(Dist.CLIENT);
        assertTrue(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
    }

    @Test
    void aChangedFileIsReadBackAndAnOutOfRangeValueResetWithTheirLogLines() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects every formatted message reaching the root logger, which is cast to log4j's core
        // Logger to attach this.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                logged.add(event.getMessage().getFormattedMessage());
            }
        };
        // log4j does not pass events to an appender that has not been started.
        appender.start();
        ((Logger) LogManager.getRootLogger()).addAppender(appender);
        Path file = load(Dist.CLIENT);
        // 42 lies in range and is kept; 50 is above the count's maximum of 10 and is reset.
        Files.writeString(file, Files.readString(file).replace("days_interval = 10", "days_interval = 42")
                .replace("boss_count = 1", "boss_count = 50"));
        ModLoader.reloadConfigs();
        assertEquals(42, Config.COMMON.getSafeInterval());
        assertEquals(1, Config.COMMON.getSafeBossCount());
        // The reset value is also written back to the file.
        assertTrue(Files.readString(file).contains("boss_count = 1"));
        ((Logger) LogManager.getRootLogger()).removeAppender(appender);
        // Exactly these two lines, in order: writing back the reset count must not log another
        // change.
        assertEquals(List.of("Loaded custom_100day_boss.toml config file",
                "custom_100day_boss.toml config just got changed on the file system!"),
                logged.stream().filter(line -> line.contains("custom_100day_boss.toml")).toList());
    }

    @Test
    void setEnabledSurvivesANewLoad() throws Exception {
        load(Dist.CLIENT);
        Config.COMMON.setEnabled(false);
        // A second load from the same directory must read the false back from the file.
        load(Dist.CLIENT);
        assertFalse(Config.COMMON.isEnabled());
    }

    @Test
    void gettersFallBackOnAnEmptyListAndClampTheCount() throws Exception {
        load(Dist.CLIENT);
        Config.COMMON.bossEntities.set(List.of());
        // An empty list gives the ten defaults, zombie first.
        assertEquals(10, Config.COMMON.getSafeEntities().size());
        assertEquals("minecraft:zombie", Config.COMMON.getSafeEntities().get(0));
        // Counts are clamped to 1 to 10, so 15 gives 10 and 0 gives 1.
        Config.COMMON.bossCount.set(15);
        assertEquals(10, Config.COMMON.getSafeBossCount());
        Config.COMMON.bossCount.set(0);
        assertEquals(1, Config.COMMON.getSafeBossCount());
    }
}
