/*
 * Drives the mod's config screen as a user would, opened from the mod list entry at (15, 15) after
 * a client load into a fresh temporary directory. Tests type, scroll, click and draw, then check
 * the written custom_100day_boss.toml and the shown screen; widget indices and click points follow
 * the screen's layout.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BossConfigScreenTest {
    @TempDir
    Path gameDir;
    Minecraft minecraft = new Minecraft(320, 240);
    ModListScreen modList = new ModListScreen();

    @BeforeEach
    void load() throws Exception {
        ModLoader.load(Custom_100day_boss.class, Dist.CLIENT, gameDir);
    }

    private void openFromTheModList() {
        minecraft.m_91152_(modList);
        minecraft.screen.m_6375_(15, 15, 0);
        assertInstanceOf(BossConfigScreen.class, minecraft.screen);
    }

    /** Types into the interval, count and entities fields, scrolls to the end and clicks Save. */
    private void save(String interval, String count, String entities) {
        // Indices 2, 4 and 6 must be the interval, count and entities boxes in the order the
        // screen adds its widgets.
        List<AbstractWidget> widgets = minecraft.screen.children();
        ((EditBox) widgets.get(2)).m_94144_(interval);
        ((EditBox) widgets.get(4)).m_94144_(count);
        ((EditBox) widgets.get(6)).m_94144_(entities);
        // Scrolling by -20 reaches the end, where Save sits under (160, 165).
        minecraft.screen.m_6050_(160, 120, -20);
        minecraft.screen.m_6375_(160, 165, 0);
    }

    private String file() throws Exception {
        return Files.readString(gameDir.resolve("config/custom_100day_boss.toml"));
    }

    @Test
    void aToggleWritesAtOnceAndSaveStoresTheFieldsAndReturns() throws Exception {
        openFromTheModList();
        minecraft.screen.m_6050_(160, 120, -5);
        // After a scroll of -5 this click lands on the glowing toggle, which writes false to the
        // file at once, before any Save.
        minecraft.screen.m_6375_(160, 155, 0);
        assertTrue(file().contains("glowing_effect = false"));
        // Spaces around the comma are dropped, giving two entries.
        save("30", "3", "minecraft:husk , minecraft:wither");
        // Save returns to the very screen it was opened from.
        assertSame(modList, minecraft.screen);
        assertTrue(file().contains("days_interval = 30") && file().contains("boss_count = 3"));
        assertTrue(file().contains("entities = [\"minecraft:husk\", \"minecraft:wither\"]"));
    }

    @Test
    void outOfRangeNumbersFallBackAndAnEmptyListIsKept() throws Exception {
        openFromTheModList();
        EditBox count = (EditBox) minecraft.screen.children().get(4);
        // 500 is above the interval's maximum of 100 and 0 below the count's range, so they fall
        // back to 10 and 1; a blank entity list keeps the stored one.
        save("500", "0", " ");
        assertEquals("1", count.m_94155_());
        assertSame(modList, minecraft.screen);
        assertTrue(file().contains("days_interval = 10") && file().contains("boss_count = 1"));
        assertTrue(file().contains("entities = [\"minecraft:zombie\", \"minecraft:creeper\""));
    }

    @Test
    void aFieldThatIsNotANumberResetsBothNumbersAndStaysOpen() throws Exception {
        // With the interval set to 50 first, an unparsable count still resets the valid interval
        // to 10 and the screen stays open.
        Config.COMMON.daysInterval.set(50);
        openFromTheModList();
        save("50", "many", "minecraft:husk");
        assertInstanceOf(BossConfigScreen.class, minecraft.screen);
        assertTrue(file().contains("days_interval = 10") && file().contains("boss_count = 1"));
    }

    @Test
    void hoveringTheIntervalDrawsItsRangeAndTheScrollbarIsDrawn() {
        openFromTheModList();
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.m_88315_(graphics, 160, 75, 0);
        assertTrue(graphics.lines.contains("(160, 75) tooltip: Days between boss spawns (min 5, max 100, current 10)"),
                graphics.lines.toString());
        // The scrollbar is a strip 6 pixels wide at the right edge of the 320-wide window, from y
        // 10 to 82.
        assertTrue(graphics.lines.contains("(314, 10) fill to (320, 82) #FFAAAAAA"), graphics.lines.toString());
    }
}
