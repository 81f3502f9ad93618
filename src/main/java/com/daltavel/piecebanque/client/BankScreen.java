/*
 * Draws the bank window: a brown-bordered panel with one column per coin tier, each showing the
 * coin icon in a frame and the menu's withdrawable count underneath. The background pass and the
 * tooltip pass compute the same slot rectangles from columnStartX, so changing a layout constant
 * moves both drawing and hover detection.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.menu.BankMenu;
import com.daltavel.piecebanque.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Bank GUI: one column per coin tier (icon + available quantity).
 */
public class BankScreen extends AbstractContainerScreen<BankMenu> {

    /** Outer panel border: a dark brown tone. */
    private static final int PANEL_BORDER = 0xFF6B4A2B;
    /**
     * Columns are 38 pixels apart; with the start of 26, tier index 2 lands at 26 + 2 * 38 = 102
     * pixels from the panel's left edge.
     */
    private static final int COLUMN_SPACING = 38;
    private static final int COLUMN_START_X = 26;

    public BankScreen(BankMenu menu, Inventory inventory, Component title) {
        // The title argument is ignored; the screen always shows the translated
        // screen.piecebanque.bank key.
        super(menu, inventory, Component.m_237115_("screen.piecebanque.bank"));
        // The panel is 202 by 152 pixels; the fills below use these as their extents.
        this.f_97726_ = 202;
        this.f_97727_ = 152;
        // Set 94 pixels above the bottom edge, giving 58 for the 152-pixel panel.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        // The base initialization runs first, then the title x is overwritten; a 60-pixel-wide
        // title gets (202 - 60) / 2 = 71.
        super.m_7856_();
        // Center the title.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Semi-transparent panel with a brown border.
        graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xF0C9A876);
        // Four 1-pixel strips drawn over the fill form the border: top, bottom, left, right.
        graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + 1, PANEL_BORDER);
        graphics.m_280509_(this.f_97735_, this.f_97736_ + this.f_97727_ - 1, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, PANEL_BORDER);
        graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + 1, this.f_97736_ + this.f_97727_, PANEL_BORDER);
        graphics.m_280509_(this.f_97735_ + this.f_97726_ - 1, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, PANEL_BORDER);

        for (CoinTier tier : CoinTier.VALUES) {
            // The 18-pixel frame starts one pixel left of the column, so the 16-pixel icon drawn
            // at +1 sits inside a 1-pixel margin.
            int slotX = this.f_97735_ + columnStartX(tier) - 1;
            int slotY = this.f_97736_ + 23;

            // Lighter slot frame behind the coin icon.
            graphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0xFF8B6B4A);

            ItemStack coin = ModItems.byTier(tier).get().m_7968_();
            graphics.m_280480_(coin, slotX + 1, slotY + 1);

            // Withdrawable amount, shown capped at "1k+".
            String count = formatAmount(this.f_97732_.getWithdrawable(tier));
            // Subtracting half the text width centers the amount under the 16-pixel icon.
            int countX = this.f_97735_ + columnStartX(tier) + 8 - this.f_96547_.m_92895_(count) / 2;
            // The count uses the tier's own color with a shadow, at 45 pixels down, just below the
            // frame that ends at 41.
            graphics.m_280056_(this.f_96547_, count, countX, this.f_97736_ + 45, tier.color(), true);
        }
    }

    /**
     * 999 prints as 999, exactly 1000 as 1k, and 1500 as 1k+.
     */
    private static String formatAmount(int amount) {
        if (amount > 1000) {
            return "1k+";
        }
        return amount == 1000 ? "1k" : String.valueOf(amount);
    }

    /** X offset of the given tier's column, relative to the panel's left edge. */
    private int columnStartX(CoinTier tier) {
        return COLUMN_START_X + tier.index() * COLUMN_SPACING;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The coin tooltip is drawn last so it paints over the screen and the standard container
        // tooltip.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
        renderCoinTooltip(graphics, mouseX, mouseY);
    }

    /** Custom tooltip: name + deposit / withdraw hints for the hovered coin. */
    private void renderCoinTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        for (CoinTier tier : CoinTier.VALUES) {
            int slotX = this.f_97735_ + columnStartX(tier) - 1;
            int slotY = this.f_97736_ + 23;
            // This hit test repeats the frame rectangle from the background pass, half-open on the
            // right and bottom, so both must change together.
            if (mouseX >= slotX && mouseX < slotX + 18 && mouseY >= slotY && mouseY < slotY + 18) {
                List<Component> lines = List.of(
                        Component.m_237115_("item.piecebanque." + tier.itemId()).m_130940_(ChatFormatting.YELLOW),
                        Component.m_237115_("gui.piecebanque.hint_deposit").m_130940_(ChatFormatting.GRAY),
                        Component.m_237115_("gui.piecebanque.hint_withdraw_one").m_130940_(ChatFormatting.GRAY),
                        Component.m_237115_("gui.piecebanque.hint_withdraw_stack").m_130940_(ChatFormatting.GRAY));
                graphics.m_280666_(this.f_96547_, lines, mouseX, mouseY);
                return;
            }
        }
    }
}
