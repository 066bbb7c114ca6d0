/*
 * Defines the mod's settings as a Forge config spec and exposes them through typed handles with
 * read-time fallbacks. A static initializer builds the spec once, so the handles in COMMON and the
 * registered SPEC stay bound to the same values. CommonConfig's constructor declares every setting
 * inside one section, with defaults and allowed ranges. Its getters read the current values and
 * fall back to defaults when a value is null or empty. setEnabled writes a new value and saves the
 * file. The event handlers only log file loads and reloads, and registerConfigGui attaches the
 * settings screen.
 */
package cyreto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Subscribing to the MOD bus lets the static onLoad and onReload methods receive config file
 * events without a manual registration call.
 */
@Mod.EventBusSubscriber(modid = Custom_100day_boss.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final Logger LOGGER = LogManager.getLogger();

    public static final CommonConfig COMMON;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure passes the builder to CommonConfig's constructor, which defines every value,
        // and then builds the spec, so each handle in COMMON is tied to an entry in SPEC.
        Pair<CommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(CommonConfig::new);
        COMMON = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    /**
     * Holds one handle per setting, and each handle reads and writes that entry of SPEC.
     */
    public static class CommonConfig {
        // 配置项
        public final ForgeConfigSpec.ConfigValue<List<String>> bossEntities;
        public final ForgeConfigSpec.IntValue daysInterval;
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.IntValue bossCount;
        public final ForgeConfigSpec.BooleanValue glowingEffect;
        public final ForgeConfigSpec.BooleanValue bossBar;
        public final ForgeConfigSpec.BooleanValue preventDespawn;

        // 取值范围
        public final int minInterval = 5;
        public final int maxInterval = 100;
        /**
         * These bounds feed both the comment text and defineInRange, so the documented limits and
         * the enforced limits stay the same. Field initializers run before the constructor body,
         * so the bounds are set before they are used there.
         */
        public final int minBossCount = 1;
        public final int maxBossCount = 10;

        public CommonConfig(ForgeConfigSpec.Builder builder) {
            // push opens the boss_spawn section, and every value defined until the matching pop is
            // nested under it in the file, for example boss_spawn.enabled.
            builder.comment("Boss spawning configuration that occurs at specified intervals", "中文注释：每隔指定天数生成BOSS的配置")
                    .translation("config.custom_100day_boss.title")
                    .push("boss_spawn");

            // 启用/禁用Boss生成功能
            enabled = builder.comment("Enable/disable boss spawning functionality",
                            "If disabled, no bosses will be spawned",
                            "中文注释：是否启用Boss生成功能")
                    .translation("config.custom_100day_boss.enabled")
                    .define("enabled", true);

            builder.comment("");

            // define without a validator accepts any list, so the entries are not checked to be
            // entity names here. An empty list is handled later by getSafeEntities.
            bossEntities = builder.comment("List of entity registry names (e.g. \"minecraft:zombie\", \"minecraft:creeper\")",
                            "Bosses will be spawned in the order of this list, cycling through each interval",
                            "Default: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]",
                            "中文注释：实体注册名列表（例如: \"minecraft:zombie\", \"minecraft:creeper\"）。将按照列表顺序轮流生成",
                            "默认值: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]")
                    .translation("config.custom_100day_boss.entities")
                    .define("entities", new ArrayList<>(Arrays.asList(
                            "minecraft:zombie", "minecraft:creeper", "minecraft:drowned",
                            "minecraft:husk", "minecraft:skeleton", "minecraft:piglin",
                            "minecraft:spider", "minecraft:slime", "minecraft:ravager",
                            "minecraft:wither"
                    )));

            builder.comment("");

            // defineInRange makes the spec reject values outside 5 to 100 and use 10 instead.
            daysInterval = builder.comment("Number of days between boss spawns (min:" + minInterval + ", max:" + maxInterval + ", default:10)",
                            "This determines how frequently bosses will spawn",
                            "中文注释：每次Boss生成之间的天数（最小值:" + minInterval + ", 最大值:" + maxInterval + ", 默认值:10）")
                    .translation("config.custom_100day_boss.interval")
                    .defineInRange("days_interval", 10, minInterval, maxInterval);

            builder.comment("");

            // The count is limited to 1 to 10 with a default of 1, and getSafeBossCount clamps to
            // the same bounds.
            bossCount = builder.comment("Number of bosses to spawn per event (min:" + minBossCount + ", max:" + maxBossCount + ", default:1)",
                            "Multiple bosses will be spawned at the same location with small offsets",
                            "中文注释：每次事件生成的Boss数量（最小值:" + minBossCount + ", 最大值:" + maxBossCount + ", 默认值:1）")
                    .translation("config.custom_100day_boss.count")
                    .defineInRange("boss_count", 1, minBossCount, maxBossCount);

            builder.comment("");

            glowingEffect = builder.comment("Add glowing effect to spawned bosses",
                            "This makes bosses visible through walls",
                            "中文注释：是否为生成的Boss添加发光效果")
                    .translation("config.custom_100day_boss.glowing_effect")
                    .define("glowing_effect", true);

            builder.comment("");

            bossBar = builder.comment("Add health bar to spawned bosses",
                            "Note: This does not affect bosses that already have a native health bar",
                            "中文注释：是否为生成的Boss添加血条（对已有血条的Boss无效）")
                    .translation("config.custom_100day_boss.boss_bar")
                    .define("boss_bar", true);

            builder.comment("");

            preventDespawn = builder.comment("Prevent custom bosses from despawning naturally",
                            "This will keep bosses in the world even when players are far away",
                            "中文注释：防止自定义Boss自然消失（远离玩家时不会消失）")
                    .translation("config.custom_100day_boss.prevent_despawn")
                    .define("prevent_despawn", true);

            // Closes the boss_spawn section opened by push, so the push and pop calls stay
            // balanced.
            builder.pop();
        }

        // 安全获取配置值
        public List<String> getSafeEntities() {
            List<String> entities = bossEntities.get();
            // An absent or empty list falls back to a fresh copy of the same ten defaults, so
            // callers always get at least one entry.
            if (entities == null || entities.isEmpty()) {
                return new ArrayList<>(Arrays.asList(
                        "minecraft:zombie", "minecraft:creeper", "minecraft:drowned",
                        "minecraft:husk", "minecraft:skeleton", "minecraft:piglin",
                        "minecraft:spider", "minecraft:slime", "minecraft:ravager",
                        "minecraft:wither"
                ));
            }
            // Otherwise the list is returned exactly as get() produced it.
            return entities;
        }

        public int getSafeInterval() {
            // Only a null value is replaced, by the default 10. The range itself is left to the
            // spec, unlike getSafeBossCount.
            Integer value = daysInterval.get();
            return value != null ? value : 10;
        }

        public int getSafeBossCount() {
            // Clamping guards against out-of-range values reaching callers, for example 15 becomes
            // 10 and 0 becomes 1.
            Integer value = bossCount.get();
            if (value == null) return 1;
            if (value < minBossCount) return minBossCount;
            if (value > maxBossCount) return maxBossCount;
            return value;
        }

        public boolean getGlowingEffect() {
            // A missing value counts as true, matching the declared default. The next three
            // getters follow the same rule.
            Boolean value = glowingEffect.get();
            return value != null ? value : true;
        }

        public boolean getBossBar() {
            Boolean value = bossBar.get();
            return value != null ? value : true;
        }

        public boolean getPreventDespawn() {
            Boolean value = preventDespawn.get();
            return value != null ? value : true;
        }

        public boolean isEnabled() {
            Boolean value = enabled.get();
            return value != null ? value : true;
        }

        /**
         * The value is set before save is called, so the written file contains the new state.
         */
        public void setEnabled(boolean value) {
            this.enabled.set(value);
            // 保存配置
            Config.SPEC.save();
        }
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        // Only logs the file name, and nothing is cached, because the getters read the live values
        // on each call.
        LOGGER.info("Loaded {} config file", configEvent.getConfig().getFileName());
    }

    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        LOGGER.info("{} config just got changed on the file system!", configEvent.getConfig().getFileName());
    }

    // 注册配置GUI工厂
    public static void registerConfigGui() {
        // The factory receives the current screen and passes it to BossConfigScreen as its parent.
        // This method is only called from the client branch of the mod constructor.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, screen) -> new BossConfigScreen(screen)));
    }
}
