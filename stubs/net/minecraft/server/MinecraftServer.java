// Stand-in for Minecraft's MinecraftServer: its levels and players, and the events it posts as it starts, ticks and stops.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.DifficultyChangeEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private boolean running;

    @SafeVarargs
    public MinecraftServer(ResourceKey<Level>... dimensions) {
        for (ResourceKey<Level> dimension : dimensions) levels.put(dimension, new ServerLevel(this, dimension));
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        running = false;
    }

    /** A player joins, at a position in a level. */
    public void addPlayer(ServerPlayer player, ResourceKey<Level> dimension, double x, double y, double z) {
        player.setPos(x, y, z);
        playerList.m_11314_().add(player);
        levels.get(dimension).addFreshEntity(player);
    }

    /**
     * Only posts the event, unlike Minecraft's server, which also stores the new difficulty and
     * sends it to players.
     */
    public void setDifficulty(Difficulty difficulty) {
        MinecraftForge.EVENT_BUS.post(new DifficultyChangeEvent(difficulty));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels.values()) level.tick();
        // START and END are posted back to back after the levels tick, unlike Minecraft, where
        // they surround each player's own tick.
        for (ServerPlayer player : List.copyOf(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
