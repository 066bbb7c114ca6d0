// Stand-in for Minecraft's Font: the text renderer; the text-only GuiGraphics needs nothing of it.
package net.minecraft.client.gui;

public class Font {
}
