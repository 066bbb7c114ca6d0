// Stand-in for Minecraft's Level: a dimension on the client or server side, holding its loaded entities.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    public static final ResourceKey<Level> NETHER = new ResourceKey<>("minecraft:the_nether");

    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** Adds a new entity, or one loaded again with the same UUID, and posts EntityJoinLevelEvent. */
    public void addFreshEntity(Entity entity) {
        entity.setLevel(this);
        // A second entity with the same UUID replaces the first; Minecraft refuses it.
        entities.put(entity.m_20148_(), entity);
        if (postsJoinEvents()) MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }

    protected boolean postsJoinEvents() {
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_20148_());
    }
}
