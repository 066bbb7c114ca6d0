// Stand-in for Forge's LivingDeathEvent: posted when a living entity's health reaches 0.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends LivingEvent {
    /**
     * Carries no damage source, unlike Forge's.
     */
    public LivingDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
