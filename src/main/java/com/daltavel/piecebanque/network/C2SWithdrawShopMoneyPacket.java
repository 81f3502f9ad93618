/*
 * Moves coins of one tier out of a trading table's stored money and gives them to the owner as
 * coin items. The handler clamps the amount to what the table holds and subtracts it. It then
 * builds a stack of the matching item from ModItems.byTier and sends the updated shop state.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class C2SWithdrawShopMoneyPacket {

    private final BlockPos pos;
    private final int tierIndex;
    private final int amount;

    public C2SWithdrawShopMoneyPacket(BlockPos pos, int tierIndex, int amount) {
        this.pos = pos;
        this.tierIndex = tierIndex;
        this.amount = amount;
    }

    public static void encode(C2SWithdrawShopMoneyPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        buf.m_130130_(p.tierIndex);
        buf.m_130130_(p.amount);
    }

    public static C2SWithdrawShopMoneyPacket decode(FriendlyByteBuf buf) {
        return new C2SWithdrawShopMoneyPacket(buf.m_130135_(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(C2SWithdrawShopMoneyPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null || p.tierIndex < 0 || p.tierIndex >= CoinTier.VALUES.length || p.amount <= 0) return;
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)
                    || !ShopNetworkUtil.isOwner(be, player)) return;
            CoinTier tier = CoinTier.VALUES[p.tierIndex];
            // Asking for 50 when the table holds 20 gives actual 20 and leaves the table at 0;
            // when the table holds none, the request ends without any change.
            int actual = Math.min(p.amount, be.getMoney(tier));
            if (actual <= 0) return;
            // The money is subtracted before the stack is built, and the stack is created with the
            // clamped count, not the requested one.
            be.addMoney(tier, -actual);
            Item coin = ModItems.byTier(tier).get();
            ItemStack out = new ItemStack(coin, actual);
            // If the first call returns false and items remain in the stack, what is left goes to
            // m_36176_.
            if (!player.m_150109_().m_36054_(out) && !out.m_41619_()) player.m_36176_(out, false);
            ShopNetworkUtil.sendUpdate(player, p.pos, be);
        });
        c.setPacketHandled(true);
    }
}
