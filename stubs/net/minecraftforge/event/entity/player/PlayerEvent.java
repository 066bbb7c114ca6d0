// Stand-in for Forge's PlayerEvent: PlayerChangedDimensionEvent is posted when a player moves to another level.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        /**
         * Lacks Forge's from and to dimension keys.
         */
        public PlayerChangedDimensionEvent(Player player) {
            super(player);
        }
    }
}
