// Stand-in for Minecraft's ServerLevel: a server dimension; entities in it before the server starts are loaded with the world, without join events.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    protected boolean postsJoinEvents() {
        return server.isRunning();
    }

    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities.values());
    }

    public Entity m_8791_(UUID uuid) {
        return entities.get(uuid);
    }

    /** Ticks each living entity, then drops the entities removed meanwhile. */
    public void tick() {
        for (Entity entity : m_8583_()) {
            // Only posts the tick event; unlike Minecraft, the entities themselves never move or
            // run AI.
            if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
        }
        entities.values().removeIf(Entity::m_213877_);
    }
}
