/*
 * Handles an owner's request to change one price entry of a trading table by a signed step. encode
 * writes the table position, slot, tier index and delta in a fixed order, and decode must read
 * them back in that same order. handle runs on the server's main thread, checks the indices and
 * ownership, writes the new price and sends the refreshed shop state back to the sender.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.item.CoinTier;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SAdjustPricePacket {

    private final BlockPos pos;
    private final int slot;
    private final int tierIndex;
    private final int delta;

    public C2SAdjustPricePacket(BlockPos pos, int slot, int tierIndex, int delta) {
        this.pos = pos;
        this.slot = slot;
        this.tierIndex = tierIndex;
        this.delta = delta;
    }

    public static void encode(C2SAdjustPricePacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        buf.m_130130_(p.slot);
        buf.m_130130_(p.tierIndex);
        buf.m_130130_(p.delta);
    }

    public static C2SAdjustPricePacket decode(FriendlyByteBuf buf) {
        return new C2SAdjustPricePacket(buf.m_130135_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(C2SAdjustPricePacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // Slot and tier come from the client, so both are range-checked before they are used
            // as indices.
            if (player == null || p.slot < 0 || p.slot >= TradingTableBlockEntity.SLOT_COUNT) return;
            if (p.tierIndex < 0 || p.tierIndex >= CoinTier.VALUES.length) return;
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)
                    || !ShopNetworkUtil.isOwner(be, player)) return;
            CoinTier tier = CoinTier.VALUES[p.tierIndex];
            // The new price is the stored one plus delta, passed to setPrice as is. A price of 5
            // with delta -1 becomes 4, and with delta 10 it becomes 15.
            be.setPrice(p.slot, tier, be.getPrice(p.slot, tier) + p.delta);
            ShopNetworkUtil.sendUpdate(player, p.pos, be);
        });
        c.setPacketHandled(true);
    }
}
