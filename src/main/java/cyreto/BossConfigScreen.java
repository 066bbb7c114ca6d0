/*
 * Builds a scrollable options screen for the mod's common config, stacking cycle buttons, text
 * fields and a save button in one centered 250-pixel column. The four cycle buttons write their
 * config value through their callbacks as they change, while the interval, count and entity-list
 * fields only reach Config.COMMON through saveAndClose, which range-checks them, saves Config.SPEC
 * and passes parent to f_96541_.m_91152_. Rendering, scrolling and clicking share scrollOffset:
 * widgets are drawn shifted up by it and mouse Y is shifted down by it, so hit tests line up with
 * what is drawn.
 */
package cyreto;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class BossConfigScreen extends Screen {
    private final Screen parent;
    private EditBox entitiesField;
    private EditBox intervalField;
    private EditBox bossCountField;
    private CycleButton<Boolean> enabledButton;
    private CycleButton<Boolean> glowingEffectButton;
    private CycleButton<Boolean> bossBarButton;
    private CycleButton<Boolean> preventDespawnButton;
    private Button saveButton;
    /**
     * Pixels the content is shifted up; m_6050_ keeps it between 0 and totalHeight minus f_96544_.
     */
    private int scrollOffset = 0;
    /**
     * Content height set at the end of m_7856_; with the current layout it comes to 450.
     */
    private int totalHeight;
    private static final int SCROLLBAR_WIDTH = 6;
    private final int ELEMENT_WIDTH = 250;
    private final int PADDING = 15;
    /**
     * Recomputed on every render call and only read within that call.
     */
    private boolean isHoveringOverTooltipArea = false;

    public BossConfigScreen(Screen parent) {
        super(Component.m_237113_(""));
        this.parent = parent;
    }

    /**
     * Lays widgets out top to bottom by advancing yPos past each one; changing a height or gap
     * moves everything below it and changes totalHeight.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        int centerX = this.f_96543_ / 2;
        int yPos = 20;

        // The lambda stores each new value in the config at once, independent of the save button.
        enabledButton = this.m_142416_(CycleButton.m_168916_(Config.COMMON.enabled.get())
                .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                        Component.m_237115_("config.custom_100day_boss.enabled"),
                        (button, value) -> Config.COMMON.enabled.set(value)));
        yPos += 40;

        this.m_142416_(new StringWidget(
                centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 10,
                Component.m_237115_("config.custom_100day_boss.interval_title"),
                this.f_96547_));
        yPos += 10;

        // Shows the stored value as text; what is typed is parsed only in saveAndClose.
        intervalField = new EditBox(this.f_96547_, centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                Component.m_237115_("config.custom_100day_boss.interval"));
        intervalField.m_94144_(String.valueOf(Config.COMMON.daysInterval.get()));
        intervalField.m_257771_(Component.m_237115_("config.custom_100day_boss.interval"));
        this.m_142416_(intervalField);
        yPos += 40;

        this.m_142416_(new StringWidget(
                centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 10,
                Component.m_237115_("config.custom_100day_boss.count_title"),
                this.f_96547_));
        yPos += 10;

        bossCountField = new EditBox(this.f_96547_, centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                Component.m_237115_("config.custom_100day_boss.count"));
        bossCountField.m_94144_(String.valueOf(Config.COMMON.bossCount.get()));
        bossCountField.m_257771_(Component.m_237115_("config.custom_100day_boss.count"));
        this.m_142416_(bossCountField);
        yPos += 40;

        this.m_142416_(new StringWidget(
                centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 10,
                Component.m_237115_("config.custom_100day_boss.entities_title"),
                this.f_96547_));
        yPos += 10;

        entitiesField = new EditBox(this.f_96547_, centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 60,
                Component.m_237115_("config.custom_100day_boss.entities"));
        entitiesField.m_94199_(500);
        // Shows the list joined by comma and space, a shape saveAndClose splits back apart.
        entitiesField.m_94144_(String.join(", ", Config.COMMON.bossEntities.get()));
        entitiesField.m_257771_(Component.m_237115_("config.custom_100day_boss.entities"));
        this.m_142416_(entitiesField);
        // Advances 80 rather than 40 because this field is 60 tall instead of 20.
        yPos += 80;

        glowingEffectButton = this.m_142416_(CycleButton.m_168916_(Config.COMMON.glowingEffect.get())
                .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                        Component.m_237115_("config.custom_100day_boss.glowing_effect"),
                        (button, value) -> Config.COMMON.glowingEffect.set(value)));
        yPos += 40;

        bossBarButton = this.m_142416_(CycleButton.m_168916_(Config.COMMON.bossBar.get())
                .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                        Component.m_237115_("config.custom_100day_boss.boss_bar"),
                        (button, value) -> Config.COMMON.bossBar.set(value)));
        yPos += 40;

        preventDespawnButton = this.m_142416_(CycleButton.m_168916_(Config.COMMON.preventDespawn.get())
                .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                        Component.m_237115_("config.custom_100day_boss.prevent_despawn"),
                        (button, value) -> Config.COMMON.preventDespawn.set(value)));
        yPos += 40;

        saveButton = this.m_142416_(Button.m_253074_(
                        Component.m_237115_("gui.save"), button -> saveAndClose())
                .m_252987_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20)
                .m_253136_());
        yPos += 40;

        // Trace: the save button sits at 370 and yPos ends at 410, so totalHeight is 450;
        // scrolling turns on only when f_96544_ is below that.
        totalHeight = yPos + 40;
    }

    /**
     * Reads the fields in order; out-of-range numbers fall back to defaults rather than being
     * rejected.
     */
    private void saveAndClose() {
        try {
            int interval = Integer.parseInt(intervalField.m_94155_());
            // Bounds are inclusive; any value outside them stores 10.
            if (interval >= Config.COMMON.minInterval && interval <= Config.COMMON.maxInterval) {
                Config.COMMON.daysInterval.set(interval);
            } else {
                Config.COMMON.daysInterval.set(10);
            }

            int bossCount = Integer.parseInt(bossCountField.m_94155_());
            if (bossCount >= Config.COMMON.minBossCount && bossCount <= Config.COMMON.maxBossCount) {
                Config.COMMON.bossCount.set(bossCount);
            } else {
                // An out-of-range count stores 1 and also rewrites the field to 1, while an
                // out-of-range interval leaves the typed text in its field.
                Config.COMMON.bossCount.set(1);
                bossCountField.m_94144_("1");
            }

            String entitiesText = entitiesField.m_94155_().trim();
            if (!entitiesText.isEmpty()) {
                // Splits on commas with any surrounding whitespace, so a , b,c gives a, b and c;
                // an empty field leaves the stored list untouched.
                List<String> entities = Arrays.asList(entitiesText.split("\\s*,\\s*"));
                Config.COMMON.bossEntities.set(entities);
            }

            // Saving and leaving the screen happen only when both numbers parsed.
            Config.SPEC.save();
            this.f_96541_.m_91152_(parent);
        } catch (NumberFormatException e) {
            Config.COMMON.daysInterval.set(10);
            Config.COMMON.bossCount.set(1);
            Config.SPEC.save();
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        isHoveringOverTooltipArea = false;

        // Pushes a pose shifted up by scrollOffset and passes mouse Y shifted down by the same
        // amount, so widget hover tests match drawn positions; the pop restores the pose before
        // the scroll bar and tooltips, which are drawn unshifted.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0, -scrollOffset, 0);

        super.m_88315_(guiGraphics, mouseX, mouseY + scrollOffset, partialTicks);

        guiGraphics.m_280168_().m_85849_();

        if (totalHeight > this.f_96544_) {
            // Worked case: f_96544_ 300 and totalHeight 450 give a 90-pixel bar, maxScroll 150 and
            // a factor of 1.4, so offset 0 draws at 10 and offset 150 computes 220, clamped to
            // 210.
            int scrollBarHeight = (int) (this.f_96544_ * 0.3);
            // Never zero here, because the enclosing check requires totalHeight above f_96544_.
            int maxScroll = totalHeight - this.f_96544_;
            int scrollBarPosition = (int) (scrollOffset * ((float) (this.f_96544_ - scrollBarHeight) / maxScroll));
            int scrollY = Math.max(10, Math.min(this.f_96544_ - scrollBarHeight, 10 + scrollBarPosition));

            guiGraphics.m_280509_(
                    this.f_96543_ - SCROLLBAR_WIDTH,
                    scrollY,
                    this.f_96543_,
                    scrollY + scrollBarHeight,
                    0xFFAAAAAA
            );
        }

        double adjustedMouseY = mouseY + scrollOffset;
        // Tests the same five widgets as renderTooltips against the shifted mouse Y; saveButton
        // alone is null-checked.
        isHoveringOverTooltipArea = intervalField.m_5953_(mouseX, adjustedMouseY) ||
                bossCountField.m_5953_(mouseX, adjustedMouseY) ||
                entitiesField.m_5953_(mouseX, adjustedMouseY) ||
                (saveButton != null && saveButton.m_5953_(mouseX, adjustedMouseY)) ||
                preventDespawnButton.m_5953_(mouseX, adjustedMouseY);

        if (isHoveringOverTooltipArea) {
            renderTooltips(guiGraphics, mouseX, mouseY);
        }
    }

    /**
     * Draws at most one tooltip, for the first hovered widget in this order; hit tests use the
     * shifted Y while the tooltip is placed at the raw mouse position.
     */
    private void renderTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        double adjustedMouseY = mouseY + scrollOffset;

        if (intervalField.m_5953_(mouseX, adjustedMouseY)) {
            // The interval tooltip is filled with the minimum, the maximum and the stored value,
            // in that order.
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237110_("config.custom_100day_boss.interval.tooltip",
                            Config.COMMON.minInterval,
                            Config.COMMON.maxInterval,
                            Config.COMMON.daysInterval.get()),
                    mouseX, mouseY);
        } else if (bossCountField.m_5953_(mouseX, adjustedMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237110_("config.custom_100day_boss.count.tooltip",
                            Config.COMMON.minBossCount,
                            Config.COMMON.maxBossCount,
                            Config.COMMON.bossCount.get()),
                    mouseX, mouseY);
        } else if (entitiesField.m_5953_(mouseX, adjustedMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237115_("config.custom_100day_boss.entities.tooltip"),
                    mouseX, mouseY);
        } else if (preventDespawnButton.m_5953_(mouseX, adjustedMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237115_("config.custom_100day_boss.prevent_despawn.tooltip"),
                    mouseX, mouseY);
        } else if (saveButton != null && saveButton.m_5953_(mouseX, adjustedMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237115_("config.custom_100day_boss.save.tooltip"),
                    mouseX, mouseY);
        }
    }

    /**
     * Each scroll unit moves content 20 pixels, with positive deltas toward the top: from offset
     * 0, delta 1 gives -20, clamped to 0, and delta -1 gives 20. Content that fits falls through
     * to the superclass.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        if (totalHeight > this.f_96544_) {
            int newOffset = scrollOffset + (int)(scrollDelta * -20);
            scrollOffset = Math.max(0, Math.min(totalHeight - this.f_96544_, newOffset));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets are drawn shifted by the scroll offset, so clicks are shifted to match
        return super.m_6375_(mouseX, mouseY + scrollOffset, button);
    }
}
