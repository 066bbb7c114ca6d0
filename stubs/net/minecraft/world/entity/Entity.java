// Stand-in for Minecraft's Entity: a UUID, a name, a position in a level, persistent data and a removed flag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Component name;
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private double x, y, z;
    private boolean removed;

    public Entity(String name) {
        this.name = Component.m_237113_(name);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Leaves its level and joins the other one, keeping its UUID. */
    public void changeLevel(Level destination) {
        // Moves this object itself; Minecraft instead copies it into a new entity with this UUID.
        level.removeEntity(this);
        destination.addFreshEntity(this);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Component m_5446_() {
        return name;
    }

    public Component m_7755_() {
        return name;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Marks it removed, unloaded or discarded; its level drops it after its next tick. */
    public void discard() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }
}
