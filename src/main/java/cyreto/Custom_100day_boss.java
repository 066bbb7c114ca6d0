/*
 * Mod entry point. Its constructor registers the COMMON config as custom_100day_boss.toml,
 * subscribes itself to the Forge event bus, and registers the config GUI only on the client. On
 * server start it stores the server in SERVER_INSTANCE and hands it to BossBarHandler. On server
 * stop it clears both.
 */
package cyreto;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("custom_100day_boss")
public class Custom_100day_boss {
    public static final String MODID = "custom_100day_boss";
    public static final Logger LOGGER = LogManager.getLogger();

    // 服务器实例
    public static MinecraftServer SERVER_INSTANCE;

    public Custom_100day_boss() {
        // 注册配置
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON,
                Config.SPEC, "custom_100day_boss.toml");
        // 注册到事件总线
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("自定义100天Boss模组已加载");

        // 注册配置GUI（仅客户端）
        if (FMLLoader.getDist().isClient()) {
            Config.registerConfigGui();
        }
    }

    @SubscribeEvent
    public void onServerStart(ServerStartingEvent event) {
        // SERVER_INSTANCE is set only between server start and stop, and it is null at other
        // times, so readers must check it for null.
        SERVER_INSTANCE = event.getServer();
        LOGGER.info("服务器实例已设置");

        // 初始化Boss血条处理器
        BossBarHandler.initializeExistingBossBars(SERVER_INSTANCE);
    }

    @SubscribeEvent
    public void onServerStop(ServerStoppingEvent event) {
        // The static reference is dropped so that a stopped server is not kept between sessions.
        SERVER_INSTANCE = null;
        BossBarHandler.clearAllBossBars();
        LOGGER.info("服务器实例已清理");
    }
}
