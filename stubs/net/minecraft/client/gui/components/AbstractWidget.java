// Stand-in for Minecraft's AbstractWidget: a widget's bounds, message, click and drawing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * Checks bounds only, unlike Minecraft's AbstractWidget, which also requires an active,
     * visible widget.
     */
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onClick() {
    }

    public void render(GuiGraphics graphics) {
        graphics.drawString(getClass().getSimpleName() + " " + text(), x, y);
    }

    protected String text() {
        return message.getString();
    }
}
