/*
 * Adds value lines to a coin item's tooltip: a translated gray header, then the conversion up to
 * the next tier and down to the previous one, each built by coinLine with the tier's itemId as a
 * translation key. For BRONZE only the upward line appears, reading "100 <bronze name> = 1 <argent
 * name>".
 */
package com.daltavel.piecebanque.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CoinItem extends Item {

    private final CoinTier tier;

    public CoinItem(CoinTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public CoinTier getTier() {
        return tier;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.piecebanque.coin_value").m_130940_(ChatFormatting.GRAY));

        // The top tier has no next and the bottom tier no previous, so those tiers each get a
        // single conversion line.
        CoinTier next = tier.next();
        if (next != null) {
            tooltip.add(coinLine(CoinTier.EXCHANGE_RATE, tier, 1, next));
        }
        CoinTier previous = tier.previous();
        if (previous != null) {
            tooltip.add(coinLine(1, tier, CoinTier.EXCHANGE_RATE, previous));
        }
    }

    /**
     * Amounts are literal text and coin names come from the keys "item.piecebanque.<itemId>"; the
     * outer dark-gray style colours every part that has no style of its own.
     */
    private MutableComponent coinLine(int fromAmount, CoinTier from, int toAmount, CoinTier to) {
        return Component.m_237113_("  " + fromAmount + " ")
                .m_7220_(Component.m_237115_("item.piecebanque." + from.itemId()))
                .m_7220_(Component.m_237113_(" = " + toAmount + " ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237115_("item.piecebanque." + to.itemId()))
                .m_130940_(ChatFormatting.DARK_GRAY);
    }
}
