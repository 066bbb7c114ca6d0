// Stand-in for Minecraft's CycleButton: a click moves to the next value and calls its OnValueChange.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    private final List<T> values;
    private final Function<T, String> valueText;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component message, Builder<T> builder,
                        OnValueChange<T> onValueChange) {
        super(x, y, width, height, message);
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.value = builder.initial;
        this.onValueChange = onValueChange;
    }

    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<>(List.of(true, false), initial, on -> on ? "ON" : "OFF");
    }

    @Override
    public void onClick() {
        // Always steps forward, unlike Minecraft's CycleButton, which steps back while Shift is
        // held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.onValueChange(this, value);
    }

    @Override
    protected String text() {
        return message.getString() + ": " + valueText.apply(value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final T initial;
        private final Function<T, String> valueText;

        Builder(List<T> values, T initial, Function<T, String> valueText) {
            this.values = values;
            this.initial = initial;
            this.valueText = valueText;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component message,
                                        OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, message, this, onValueChange);
        }
    }
}
