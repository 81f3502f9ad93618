/*
 * Places the trading-table block, but on the server first refuses a player below permission level
 * 2 whose UUID is already recorded as having placed one, sending a translated limit message
 * instead. Players with that permission, and calls on the client where the player is not a
 * ServerPlayer, fall through to the normal placement.
 */
package com.daltavel.piecebanque.item;

import com.daltavel.piecebanque.data.TradingTableLimitData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class TradingTableBlockItem extends BlockItem {

    public TradingTableBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Player player = context.m_43723_();
        if (player instanceof ServerPlayer serverPlayer && !serverPlayer.m_20310_(2)) {
            // The limit data is read from the overworld whichever dimension the block is being
            // placed in.
            TradingTableLimitData tableData = TradingTableLimitData.get(context.m_43725_().m_7654_().m_129783_());
            if (tableData.hasPlaced(player.m_20148_())) {
                serverPlayer.m_213846_(Component.m_237115_("message.piecebanque.shop_limit"));
                // Returning before the default placement leaves the world and the held stack as
                // they were.
                return InteractionResult.FAIL;
            }
        }
        return super.m_40576_(context);
    }
}
