// Example run of the stand-in host, not part of the mod: loads it as a client, runs a server with its boss bars, opens its config screen.
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import cyreto.Custom_100day_boss;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.fml.ModLoader;

public class Example {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("target", "game");
        ModLoader.load(Custom_100day_boss.class, Dist.CLIENT, gameDir);
        Path configFile = gameDir.resolve("config/custom_100day_boss.toml");
        System.out.println("== " + configFile + "\n" + Files.readString(configFile));

        MinecraftServer server = new MinecraftServer(Level.OVERWORLD, Level.NETHER);
        ServerLevel overworld = server.m_129880_(Level.OVERWORLD);
        ServerPlayer steve = new ServerPlayer("Steve");
        server.addPlayer(steve, Level.OVERWORLD, 0, 64, 0);
        server.start();
        Mob zombie = boss("Zombie", 120, 10);
        Mob husk = new Mob("Husk", 20);
        overworld.addFreshEntity(zombie);
        overworld.addFreshEntity(husk);
        step(server, steve, "a tagged zombie 10 blocks from Steve and an untagged husk join");
        zombie.hurt(90);
        step(server, steve, "the zombie takes 90 of its 120 health");
        steve.setPos(200, 64, 0);
        step(server, steve, "Steve walks 190 blocks away");
        steve.setPos(0, 64, 0);
        step(server, steve, "Steve walks back");
        steve.changeLevel(server.m_129880_(Level.NETHER));
        step(server, steve, "Steve goes to the nether");
        steve.changeLevel(overworld);
        step(server, steve, "Steve comes back");
        zombie.hurt(30);
        step(server, steve, "the zombie is killed");
        overworld.addFreshEntity(boss("Skeleton", 20, -20));
        step(server, steve, "a tagged skeleton joins");
        server.setDifficulty(Difficulty.PEACEFUL);
        step(server, steve, "the difficulty is set to peaceful");
        server.stop();
        System.out.println("== server stopped; SERVER_INSTANCE = " + Custom_100day_boss.SERVER_INSTANCE);

        Minecraft minecraft = new Minecraft(320, 240);
        minecraft.m_91152_(new ModListScreen());
        minecraft.screen.m_6375_(15, 15, 0);
        draw(minecraft, "the mods list's Config button opens", 160, 75);
        minecraft.screen.m_6050_(160, 120, -5);
        minecraft.screen.m_6375_(160, 155, 0);
        List<AbstractWidget> widgets = minecraft.screen.children();
        ((EditBox) widgets.get(2)).m_94144_("30");
        ((EditBox) widgets.get(4)).m_94144_("3");
        ((EditBox) widgets.get(6)).m_94144_("minecraft:husk , minecraft:wither");
        minecraft.screen.m_6050_(160, 120, -20);
        draw(minecraft, "scrolled 100, glowing clicked at (160, 155), fields typed, scrolled to the end", 160, 165);
        minecraft.screen.m_6375_(160, 165, 0);
        System.out.println("== Save clicked at (160, 165); shown now: " + minecraft.screen);
        System.out.println("== " + configFile + "\n" + Files.readString(configFile));
    }

    private static Mob boss(String name, float health, double x) {
        Mob mob = new Mob(name, health);
        mob.getPersistentData().putBoolean("Custom100DayBoss", true);
        mob.setPos(x, 64, 0);
        return mob;
    }

    private static void step(MinecraftServer server, ServerPlayer player, String what) {
        server.tick();
        System.out.println("== " + what + ": " + player.m_7755_() + " in " + player.m_9236_().m_46472_().m_135782_()
                + " sees " + player.bossBars);
    }

    private static void draw(Minecraft minecraft, String what, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.m_88315_(graphics, mouseX, mouseY, 0);
        System.out.println("== " + what + ", mouse at (" + mouseX + ", " + mouseY + "): " + minecraft.screen);
        graphics.lines.forEach(line -> System.out.println("  " + line));
    }
}
