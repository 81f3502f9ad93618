package com.daltavel.piecebanque;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.standin.Host;

/** Plays the booted stand-in host as players would: each test gets its own players and its own spot. */
final class Play {

    private static int count;

    private Play() {
    }

    /** A new player on the server, with the client connected as them. */
    static ServerPlayer join(String name) {
        Host.boot();
        return Host.join(name + ++count);
    }

    static ServerPlayer operator(ServerPlayer player) {
        player.f_8924_.setOperator(player.m_36316_(), 2);
        return player;
    }

    /** A spot no other test uses. */
    static BlockPos freshPos() {
        return new BlockPos(++count * 8, 64, 0);
    }

    static void hold(ServerPlayer player, ItemLike item, int amount) {
        Inventory inventory = player.m_150109_();
        inventory.m_6836_(inventory.selected, new ItemStack(item, amount));
    }

    static Screen screen() {
        return Host.client().f_91080_;
    }

    static String screenText() {
        return Host.client().renderScreen(-1, -1).text();
    }

    static boolean hasButton(String label) {
        return screen().children().stream().anyMatch(child -> child instanceof AbstractWidget widget
                && widget.getMessage().getString().equals(label));
    }

    /** Clicks the middle of the widget showing this label, then lets both sides settle. */
    static void press(String label) {
        AbstractWidget widget = (AbstractWidget) screen().children().stream()
                .filter(child -> child instanceof AbstractWidget w && w.getMessage().getString().equals(label))
                .findFirst().orElseThrow(() -> new AssertionError("No button " + label + " in " + screenText()));
        clickAt(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0);
    }

    /** A frame is drawn with the mouse there, as before any real click, then the click. */
    static void clickAt(double x, double y) {
        Host.client().renderScreen((int) x, (int) y);
        screen().m_6375_(x, y, 0);
        Host.settle();
    }
}
