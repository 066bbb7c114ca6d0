/*
 * Keeps a server-side boss bar for each mob whose persistent data has the Custom100DayBoss flag,
 * keyed by the mob's UUID across three concurrent maps that are filled and emptied together. Bars
 * are created when such a mob joins a level or when the server starts, refreshed from the mob on
 * each of its ticks, and removed on death, when the mob's removal checks fire, on a switch to
 * peaceful difficulty, or when the server stops. Server ticks, player ticks and dimension changes
 * re-run a per-player check that adds a player to a bar only while they share the mob's dimension
 * and are within 128.0 of it, and drops them otherwise.
 */
package cyreto;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.DifficultyChangeEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "custom_100day_boss")
public class BossBarHandler {
    private static final Logger LOGGER = LogManager.getLogger("custom_100day_boss");

    /**
     * Live bar per tracked mob UUID; every update path checks membership here before touching a
     * bar.
     */
    private static final Map<UUID, ServerBossEvent> bossBars = new ConcurrentHashMap<>();
    /**
     * Maps each id to itself, so only its key set is used: the tick and dimension-change loops
     * iterate it, and ConcurrentHashMap iteration is weakly consistent, so removals during a pass
     * do not throw.
     */
    private static final Map<UUID, UUID> bossEntities = new ConcurrentHashMap<>();

    /**
     * Inclusive limit on the value from player.m_20270_(mob): at 128.0 the bar shows, at 128.5 it
     * hides.
     */
    private static final double BOSS_BAR_VISIBILITY_RANGE = 128.0;
    /**
     * Level key recorded per mob so the loops can fetch the mob from the right level and skip
     * players elsewhere; it is replaced when a tracked mob joins a level again.
     */
    private static final Map<UUID, ResourceKey<Level>> bossDimensions = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onServerStart(ServerStartingEvent event) {
        initializeExistingBossBars(event.getServer());
    }

    /**
     * Scans every level's entities for flagged mobs not yet tracked; tracked ids are skipped, so
     * repeated calls never add a bar twice.
     */
    public static void initializeExistingBossBars(MinecraftServer server) {
        if (server == null) return;

        LOGGER.info("初始化现有Boss实体的血条");

        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof Mob mob &&
                        mob.getPersistentData().m_128471_("Custom100DayBoss") &&
                        !bossBars.containsKey(mob.m_20148_())) {
                    addBossBar(mob);
                }
            }
        }
    }

    public static void addBossBar(Mob mob) {
        // Returns when the level's m_5776_ check is true, the same guard onEntitySpawn applies.
        if (mob.m_9236_().m_5776_()) return;

        // A second call for a tracked mob is ignored, keeping one bar per UUID.
        if (bossBars.containsKey(mob.m_20148_())) return;

        UUID mobId = mob.m_20148_();
        Component name = mob.m_5446_();

        ServerBossEvent bossBar = new ServerBossEvent(
                name, BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        bossBar.m_7006_(true);
        bossBar.m_8321_(true);

        // The id goes into all three maps before the visibility pass below, which returns early
        // for ids missing from bossBars.
        bossBars.put(mobId, bossBar);
        bossEntities.put(mobId, mobId);

        bossDimensions.put(mobId, mob.m_9236_().m_46472_());

        LOGGER.info("为实体 {} 添加Boss血条 (维度: {})", mobId, mob.m_9236_().m_46472_().m_135782_());

        // Decides visibility for every online player right away rather than waiting for the next
        // tick.
        updateBossBarForAllPlayers(mob);
    }

    /**
     * Accepts untracked mobs: each remove then returns null and nothing else happens, which is why
     * the death and tick handlers can call it for every Mob.
     */
    public static void removeBossBar(Mob mob) {
        UUID mobId = mob.m_20148_();
        ServerBossEvent bossBar = bossBars.remove(mobId);
        bossEntities.remove(mobId);
        bossDimensions.remove(mobId);

        if (bossBar != null) {
            // The bar is acted on only after it has left all maps, so later lookups no longer
            // reach it.
            bossBar.m_7706_();
            LOGGER.info("移除实体 {} 的Boss血条", mobId);
        }
    }

    /**
     * Acts on every live bar before emptying the maps; flagged mobs that join a level afterwards
     * are tracked again through onEntitySpawn.
     */
    public static void clearAllBossBars() {
        LOGGER.info("清除所有Boss血条");
        for (ServerBossEvent bossBar : bossBars.values()) {
            bossBar.m_7706_();
        }
        bossBars.clear();
        bossEntities.clear();
        bossDimensions.clear();
    }

    /**
     * Runs for every Mob: the bar refresh applies only to tracked ids, while the removal check
     * below applies to all.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            UUID mobId = mob.m_20148_();
            if (bossBars.containsKey(mobId)) {
                ServerBossEvent bossBar = bossBars.get(mobId);
                // Refreshes the bar each tick from the ratio of two mob values and from the same
                // component addBossBar used as its title, so the bar follows the mob.
                bossBar.m_142711_(mob.m_21223_() / mob.m_21233_());
                bossBar.m_6456_(mob.m_5446_());
            }

            // When either check fires, the bar and all map entries for the mob are dropped.
            if (mob.m_213877_() || !mob.m_6084_()) {
                removeBossBar(mob);
            }
        }
    }

    /**
     * Does nothing until Custom_100day_boss.SERVER_INSTANCE is set.
     */
    private static void updateBossBarForAllPlayers(Mob mob) {
        if (Custom_100day_boss.SERVER_INSTANCE == null) return;

        for (ServerPlayer player : Custom_100day_boss.SERVER_INSTANCE.m_6846_().m_11314_()) {
            updateBossBarForPlayer(mob, player);
        }
    }

    /**
     * Compares the wanted state with current membership and acts only on a change, so the add, the
     * remove and their log lines fire once per transition instead of every tick.
     */
    private static void updateBossBarForPlayer(Mob mob, ServerPlayer player) {
        UUID mobId = mob.m_20148_();
        if (!bossBars.containsKey(mobId)) return;

        ServerBossEvent bossBar = bossBars.get(mobId);

        boolean shouldBeVisible = shouldBossBarBeVisible(mob, player);
        boolean hasPlayer = bossBar.m_8324_().contains(player);

        if (shouldBeVisible) {
            if (!hasPlayer) {
                bossBar.m_6543_(player);
                LOGGER.info("为玩家 {} 显示实体 {} 的血条 (距离: {})",
                        player.m_7755_().getString(), mobId, player.m_20270_(mob));
            }
        } else {
            if (hasPlayer) {
                bossBar.m_6539_(player);
                LOGGER.info("为玩家 {} 隐藏实体 {} 的血条 (距离: {})",
                        player.m_7755_().getString(), mobId, player.m_20270_(mob));
            }
        }
    }

    private static boolean shouldBossBarBeVisible(Mob mob, ServerPlayer player) {
        // Different dimension keys hide the bar whatever the distance.
        if (!mob.m_9236_().m_46472_().equals(player.m_9236_().m_46472_())) return false;

        double distance = player.m_20270_(mob);
        return distance <= BOSS_BAR_VISIBILITY_RANGE;
    }

    /**
     * Only the END phase runs, so each player is checked once per tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (event.player instanceof ServerPlayer player) {
            // Only mobs recorded in the player's own dimension are fetched; a mob the level no
            // longer returns is skipped, and its bar stays until a removal path runs.
            for (UUID mobId : bossEntities.keySet()) {
                ResourceKey<Level> dimension = bossDimensions.get(mobId);

                if (dimension != null && dimension.equals(player.m_9236_().m_46472_())) {
                    Entity entity = Custom_100day_boss.SERVER_INSTANCE.m_129880_(dimension).m_8791_(mobId);
                    if (entity instanceof Mob mob) {
                        updateBossBarForPlayer(mob, player);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof Mob mob &&
                mob.getPersistentData().m_128471_("Custom100DayBoss")) {

            // A tracked mob joining a level again keeps its existing bar; only the stored level
            // key is replaced and visibility recomputed for everyone.
            if (!bossBars.containsKey(mob.m_20148_())) {
                addBossBar(mob);
            } else {
                bossDimensions.put(mob.m_20148_(), mob.m_9236_().m_46472_());
                updateBossBarForAllPlayers(mob);
                LOGGER.info("实体 {} 重新加载，更新血条", mob.m_20148_());
            }
        }
    }

    /**
     * Same lookup as onPlayerTick, run at the moment of the change for the arriving player.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            for (UUID mobId : bossEntities.keySet()) {
                ResourceKey<Level> dimension = bossDimensions.get(mobId);

                if (dimension != null && dimension.equals(player.m_9236_().m_46472_())) {
                    Entity entity = Custom_100day_boss.SERVER_INSTANCE.m_129880_(dimension).m_8791_(mobId);
                    if (entity instanceof Mob mob) {
                        updateBossBarForPlayer(mob, player);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Any dying Mob goes through removeBossBar; untracked ones leave the maps unchanged.
        if (event.getEntity() instanceof Mob mob) {
            removeBossBar(mob);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        clearAllBossBars();
    }

    @SubscribeEvent
    public static void onDifficultyChange(DifficultyChangeEvent event) {
        // Only a switch to PEACEFUL clears bars; other difficulties leave them in place.
        if (event.getDifficulty() == Difficulty.PEACEFUL) {
            LOGGER.info("检测到难度变为和平，清除所有Boss血条");
            clearAllBossBars();
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (Custom_100day_boss.SERVER_INSTANCE == null) return;

        // Recomputes every player's visibility for each tracked mob its level still returns; this
        // overlaps onPlayerTick, but the change check in updateBossBarForPlayer turns repeats into
        // no-ops.
        for (UUID mobId : bossEntities.keySet()) {
            ResourceKey<Level> dimension = bossDimensions.get(mobId);
            if (dimension == null) continue;

            Entity entity = Custom_100day_boss.SERVER_INSTANCE.m_129880_(dimension).m_8791_(mobId);
            if (entity instanceof Mob mob) {
                updateBossBarForAllPlayers(mob);
            }
        }
    }
}
