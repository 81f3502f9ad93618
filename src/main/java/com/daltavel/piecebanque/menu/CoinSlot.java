/*
 * Deposit slot that accepts only a CoinItem of the tier it was built with and holds at most 64;
 * BankMenu creates one per tier.
 */
package com.daltavel.piecebanque.menu;

import com.daltavel.piecebanque.item.CoinItem;
import com.daltavel.piecebanque.item.CoinTier;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CoinSlot extends Slot {

    private final CoinTier tier;

    public CoinSlot(Container container, int slotIndex, int x, int y, CoinTier tier) {
        super(container, slotIndex, x, y);
        this.tier = tier;
    }

    public CoinTier getTier() {
        return tier;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return stack.m_41720_() instanceof CoinItem coinItem && coinItem.getTier() == tier;
    }

    @Override
    public int m_6641_() {
        // The stack's own max size can still lower this cap.
        return 64;
    }
}
