// Stand-in for Minecraft's GuiGraphics, as a text renderer: each thing drawn is one line, with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void drawString(String text, int x, int y) {
        lines.add("(" + pose.x(x) + ", " + pose.y(y) + ") " + text);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawString(String.format("fill to (%d, %d) #%08X", pose.x(x2), pose.y(y2), color), x1, y1);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        drawString("tooltip: " + text.getString(), x, y);
    }
}
