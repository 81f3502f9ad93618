/*
 * Replies to a sender allowed by ShopNetworkUtil.canManage with the full shop state of the table
 * at the given position; nothing in the table changes.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class C2SReturnToShopPacket {

    private final BlockPos pos;

    public C2SReturnToShopPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(C2SReturnToShopPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
    }

    public static C2SReturnToShopPacket decode(FriendlyByteBuf buf) {
        return new C2SReturnToShopPacket(buf.m_130135_());
    }

    public static void handle(C2SReturnToShopPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null) return;
            // A request whose position holds no trading table is dropped silently.
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)) return;
            if (!ShopNetworkUtil.canManage(be, player)) return;

            // The state is built for this player by buildData and sent only to that player, with
            // the flag argument set to true.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new S2CShopStatePacket(p.pos, ShopNetworkUtil.buildData(be, player), true));
        });
        c.setPacketHandled(true);
    }
}
