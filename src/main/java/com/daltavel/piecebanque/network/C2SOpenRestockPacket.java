/*
 * Opens the restock menu of a trading table for a sender allowed by ShopNetworkUtil.canManage. The
 * position travels from client to server through encode and decode. When the screen opens, it is
 * sent back to the client as extra menu data.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.menu.RestockMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class C2SOpenRestockPacket {

    private final BlockPos pos;

    public C2SOpenRestockPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(C2SOpenRestockPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
    }

    public static C2SOpenRestockPacket decode(FriendlyByteBuf buf) {
        return new C2SOpenRestockPacket(buf.m_130135_());
    }

    public static void handle(C2SOpenRestockPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null) return;
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)) return;
            if (!ShopNetworkUtil.canManage(be, player)) return;
            // The menu factory builds a RestockMenu bound to the same position. The extra-data
            // writer sends pos in the same form encode uses, so the client side can rebuild the
            // menu for that table.
            NetworkHooks.openScreen(player,
                    new SimpleMenuProvider((id, inv, pl) -> new RestockMenu(id, inv, p.pos),
                            Component.m_237115_("screen.piecebanque.restock")),
                    buf -> buf.m_130064_(p.pos));
        });
        c.setPacketHandled(true);
    }
}
