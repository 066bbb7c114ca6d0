// Stand-in for Minecraft's EditBox: a text field with a value, a hint and a max length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() {
        return value;
    }

    /**
     * Keeps a longer current value, unlike Minecraft's EditBox, which truncates it.
     */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    @Override
    protected String text() {
        return "[" + (value.isEmpty() && hint != null ? hint.getString() : value) + "]";
    }
}
