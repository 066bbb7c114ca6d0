// Stand-in for Minecraft's BossEvent: a boss bar's name, colour, style, progress and fog flag.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/**
 * Holds a boss bar's name, colour, style, progress and fog flag; unlike Minecraft's BossEvent,
 * this stub has no UUID and prints its state in toString.
 */
public class BossEvent {
    public enum BossBarColor { RED }

    public enum BossBarOverlay { PROGRESS }

    private Component name;
    private float progress = 1.0F;
    private final BossBarColor color;
    private final BossBarOverlay overlay;
    private boolean createWorldFog;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public BossEvent m_7006_(boolean createWorldFog) {
        this.createWorldFog = createWorldFog;
        return this;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return name.getString() + " (" + color + " " + overlay + (createWorldFog ? ", fog" : "") + ") " + progress;
    }
}
