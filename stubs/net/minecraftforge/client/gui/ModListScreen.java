// Stand-in for Forge's mods list screen: its Config button opens the screen that the mod's registered factory makes.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ModListScreen extends Screen {
    public ModListScreen() {
        super(Component.m_237113_("Mods"));
    }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Config"), button -> ModLoadingContext.get()
                        .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                        .ifPresent(factory -> f_96541_.m_91152_(factory.screenFunction().apply(f_96541_, this))))
                .m_252987_(10, 10, 60, 20).m_253136_());
    }
}
