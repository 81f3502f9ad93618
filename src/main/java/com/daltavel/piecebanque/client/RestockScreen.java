/*
 * Container screen for RestockMenu drawn entirely from filled rectangles. It draws a tan panel
 * with a one-pixel brown border and a darker 18-pixel square behind each slot. Closing it sends
 * C2SReturnToShopPacket with the menu's position before the normal close runs.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.menu.RestockMenu;
import com.daltavel.piecebanque.network.C2SReturnToShopPacket;
import com.daltavel.piecebanque.network.NetworkHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class RestockScreen extends AbstractContainerScreen<RestockMenu> {

    private static final int PANEL_BORDER = 0xFF6B4A2B;

    public RestockScreen(RestockMenu menu, Inventory playerInventory, Component title) {
        // The title argument is ignored in favour of a fixed translation key.
        super(menu, playerInventory, Component.m_237115_("screen.piecebanque.restock"));
        f_97726_ = 176;
        f_97727_ = 166;
        // With a panel height of 166 the player-inventory label sits at y 72.
        f_97731_ = f_97727_ - 94;
    }

    @Override
    public void m_7379_() {
        // The packet carries the block position from the menu, so it is read before the close
        // continues.
        NetworkHandler.CHANNEL.sendToServer(new C2SReturnToShopPacket(f_97732_.getPos()));
        super.m_7379_();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the title; a 60-pixel title in the 176-pixel panel starts at x 58.
        f_97728_ = (f_97726_ - f_96547_.m_92852_(f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF0C9A876);
        // The next four fills are the top, bottom, left and right border strips, each one pixel
        // thick.
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 1, PANEL_BORDER);
        graphics.m_280509_(f_97735_, f_97736_ + f_97727_ - 1, f_97735_ + f_97726_, f_97736_ + f_97727_, PANEL_BORDER);
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + 1, f_97736_ + f_97727_, PANEL_BORDER);
        graphics.m_280509_(f_97735_ + f_97726_ - 1, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, PANEL_BORDER);

        for (Slot slot : f_97732_.f_38839_) {
            // Slot positions are relative to the panel; the -1 offset and 18-pixel size give a
            // one-pixel margin around a 16-pixel slot.
            int slotLeft = f_97735_ + slot.f_40220_ - 1;
            int slotTop = f_97736_ + slot.f_40221_ - 1;
            graphics.m_280509_(slotLeft, slotTop, slotLeft + 18, slotTop + 18, 0xFF8B6B4A);
        }
    }

}
