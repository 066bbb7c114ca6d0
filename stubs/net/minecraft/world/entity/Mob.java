// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    public Mob(String name, float maxHealth) {
        super(name, maxHealth);
    }
}
