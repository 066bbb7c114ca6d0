/*
 * Checks when players get and lose a boss bar for mobs flagged Custom100DayBoss in their
 * persistent data. Each test loads the mod as a dedicated server into a fresh temporary directory
 * and starts a server with an overworld, a nether and Steve at the overworld origin, then changes
 * mobs or Steve and reads Steve's bossBars.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BossBarHandlerTest {
    MinecraftServer server;
    ServerLevel overworld;
    /**
     * JUnit creates a new test instance per test, so every test starts with a player holding no
     * bars.
     */
    ServerPlayer steve = new ServerPlayer("Steve");

    @BeforeEach
    void startServer(@TempDir Path gameDir) throws Exception {
        ModLoader.load(Custom_100day_boss.class, Dist.DEDICATED_SERVER, gameDir);
        server = new MinecraftServer(Level.OVERWORLD, Level.NETHER);
        overworld = server.m_129880_(Level.OVERWORLD);
        server.addPlayer(steve, Level.OVERWORLD, 0, 64, 0);
        server.start();
    }

    @AfterEach
    void stopServer() {
        // A test that stopped the server itself skips this, so no second stopping event is posted.
        if (server.isRunning()) server.stop();
    }

    /**
     * Each mob made here has 120 health at y 64, z 0, so with Steve at the origin its x is its
     * distance.
     */
    private static Mob mob(String name, boolean tagged, double x) {
        Mob mob = new Mob(name, 120);
        if (tagged) mob.getPersistentData().putBoolean("Custom100DayBoss", true);
        mob.setPos(x, 64, 0);
        return mob;
    }

    @Test
    void aTaggedMobGetsOneRedBarOnJoiningAndOthersNone() {
        overworld.addFreshEntity(mob("Husk", false, 5));
        // A flagged mob added to a separately built Level, not one of the server's, must not get a
        // bar either.
        new Level(Level.OVERWORLD, true).addFreshEntity(mob("Client zombie", true, 5));
        server.tick();
        assertTrue(steve.bossBars.isEmpty());
        overworld.addFreshEntity(mob("Zombie", true, 10));
        // The bar appears as soon as the mob joins, without a tick, at full progress.
        assertEquals("[Zombie (RED PROGRESS, fog) 1.0]", steve.bossBars.toString());
    }

    @Test
    void aMobLoadedBeforeTheServerStartsGetsItsBarOnStart() {
        server.stop();
        // Joining while stopped gives no bar; the starting event posted by start must then add it.
        overworld.addFreshEntity(mob("Zombie", true, 10));
        assertTrue(steve.bossBars.isEmpty());
        server.start();
        assertEquals(1, steve.bossBars.size());
    }

    @Test
    void thePlayerSeesTheBarUpTo128BlocksInTheSameDimension() {
        overworld.addFreshEntity(mob("Zombie", true, 0));
        // At exactly 128 blocks the bar is kept and at 129 it is removed, so the range is
        // inclusive.
        steve.setPos(128, 64, 0);
        server.tick();
        assertEquals(1, steve.bossBars.size());
        steve.setPos(129, 64, 0);
        server.tick();
        assertTrue(steve.bossBars.isEmpty());
        steve.setPos(0, 64, 0);
        server.tick();
        steve.changeLevel(server.m_129880_(Level.NETHER));
        server.tick();
        assertTrue(steve.bossBars.isEmpty());
    }

    @Test
    void theBarFollowsHealthAndTheMobKeepsOneBarWhenItJoinsAgain() {
        Mob zombie = mob("Zombie", true, 10);
        overworld.addFreshEntity(zombie);
        // Taking 90 of 120 health leaves 30, and 30 / 120 gives the 0.25 progress.
        zombie.hurt(90);
        server.tick();
        assertEquals(0.25F, steve.bossBars.iterator().next().getProgress());
        // Adding the same mob again and moving it along with Steve must still leave one bar with
        // the same progress.
        overworld.addFreshEntity(zombie);
        steve.changeLevel(server.m_129880_(Level.NETHER));
        zombie.changeLevel(server.m_129880_(Level.NETHER));
        server.tick();
        assertEquals("[Zombie (RED PROGRESS, fog) 0.25]", steve.bossBars.toString());
    }

    @Test
    void deathARemovedMobsTickPeacefulAndStoppingClearTheBars() {
        Mob zombie = mob("Zombie", true, 10);
        overworld.addFreshEntity(zombie);
        // A killing blow removes the bar at once, with no tick.
        zombie.hurt(120);
        assertTrue(steve.bossBars.isEmpty());

        Mob skeleton = mob("Skeleton", true, 10);
        overworld.addFreshEntity(skeleton);
        // A discarded mob's bar goes on the next tick.
        skeleton.discard();
        server.tick();
        assertTrue(steve.bossBars.isEmpty());

        overworld.addFreshEntity(mob("Creeper", true, 10));
        // Easy keeps the bar; peaceful removes it at once.
        server.setDifficulty(Difficulty.EASY);
        assertEquals(1, steve.bossBars.size());
        server.setDifficulty(Difficulty.PEACEFUL);
        assertTrue(steve.bossBars.isEmpty());

        overworld.addFreshEntity(mob("Spider", true, 10));
        server.stop();
        assertTrue(steve.bossBars.isEmpty());
        assertNull(Custom_100day_boss.SERVER_INSTANCE);
    }
}
