// Stand-in for Forge's mod loader, the host's part: constructs a @Mod class on a side, registers its subscribers, loads its config files.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLLoader;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public class ModLoader {
    /** Each load starts afresh, as a new start of the game: new buses, side and registrations. */
    public static void load(Class<?> modClass, Dist side, Path gameDir) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        FMLLoader.setDist(side);
        MinecraftForge.EVENT_BUS = new EventBus();
        ModLoadingContext context = ModLoadingContext.begin();
        Component.loadLanguage("minecraft");
        Component.loadLanguage(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor().newInstance();

        String packageName = modClass.getPackageName();
        Path modRoot = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.list(modRoot.resolve(packageName.replace('.', '/')))) {
            for (Path file : files.sorted().toList()) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(packageName + "." + name.substring(0, name.length() - 6),
                        false, modClass.getClassLoader());
                // Scans only the mod class's own package, not subpackages; Forge scans the whole
                // mod.
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modBus : MinecraftForge.EVENT_BUS)
                            .register(type);
                }
            }
        }

        for (ModConfig config : context.configs) {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            context.modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** Reads again each config file that was changed on disk since it was last read or written. */
    public static void reloadConfigs() {
        ModLoadingContext context = ModLoadingContext.get();
        for (ModConfig config : context.configs) {
            if (config.getSpec().reloadIfChanged()) {
                context.modBus.post(new ModConfigEvent.Reloading(config));
            }
        }
    }
}
