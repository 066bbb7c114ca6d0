// Stand-in for Mojang's PoseStack: a stack of 2D translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>(List.of(new float[2]));

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    /**
     * Ignores z, unlike Minecraft's PoseStack, which translates on all three axes.
     */
    public void m_252880_(float x, float y, float z) {
        poses.peek()[0] += x;
        poses.peek()[1] += y;
    }

    public void m_85849_() {
        poses.pop();
    }

    public int x(int x) {
        return Math.round(x + poses.peek()[0]);
    }

    public int y(int y) {
        return Math.round(y + poses.peek()[1]);
    }
}
