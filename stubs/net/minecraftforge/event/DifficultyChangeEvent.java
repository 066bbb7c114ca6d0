// Stand-in for Forge's DifficultyChangeEvent: posted when the server's difficulty is set.
package net.minecraftforge.event;

import net.minecraft.world.Difficulty;

public class DifficultyChangeEvent {
    private final Difficulty difficulty;

    public DifficultyChangeEvent(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}
