// Stand-in for Minecraft's LivingEntity: health and max health; at 0 health it dies and is removed.
package net.minecraft.world.entity;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;

    public LivingEntity(String name, float maxHealth) {
        super(name);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    /**
     * Unlike Minecraft, whose hurt takes a damage source and removes a dead entity after its death
     * animation, this stub removes it at once.
     */
    public void hurt(float amount) {
        if (health <= 0) return;
        health = Math.max(0, health - amount);
        if (health == 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
            discard();
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }
}
