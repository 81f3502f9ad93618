/*
 * Points one sell slot of a trading table at the item type of the stack the owner holds and clears
 * that slot's prices. It then sends the owner the refreshed shop state.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.item.CoinTier;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Owner request to set one sell slot to the item of the held stack.
 */
public class C2SSetSellItemPacket {

    private final BlockPos pos;
    private final int slot;

    public C2SSetSellItemPacket(BlockPos pos, int slot) {
        this.pos = pos;
        this.slot = slot;
    }

    public static void encode(C2SSetSellItemPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        buf.m_130130_(p.slot);
    }

    public static C2SSetSellItemPacket decode(FriendlyByteBuf buf) {
        return new C2SSetSellItemPacket(buf.m_130135_(), buf.m_130242_());
    }

    public static void handle(C2SSetSellItemPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // The slot is range-checked before any lookup, and only a player who passes isOwner
            // may change it.
            if (player == null || p.slot < 0 || p.slot >= TradingTableBlockEntity.SLOT_COUNT) return;
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)
                    || !ShopNetworkUtil.isOwner(be, player)) return;
            ItemStack held = player.m_21205_();
            if (held.m_41619_()) return;
            // Only the registry key of the held item is stored; the held stack is not changed
            // here. A stack for which m_41619_ is true leaves the slot as it was.
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(held.m_41720_());
            be.setSellItem(p.slot, id);
            // Every tier's price is reset to 0, so a new item never inherits the previous item's
            // prices; the owner sets them again through price adjustments.
            for (CoinTier tier : CoinTier.VALUES) be.setPrice(p.slot, tier, 0);
            ShopNetworkUtil.sendUpdate(player, p.pos, be);
        });
        c.setPacketHandled(true);
    }
}
