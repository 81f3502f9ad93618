/*
 * Sends a trading table's position, a ShopData snapshot and an open flag to the client. Encode
 * writes the position, lets ShopData write its own fields, then writes the flag. Decode mirrors
 * that order, and handle forwards all three values to ClientNetworkHandler.handleShopState on the
 * main thread.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.client.ClientNetworkHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server → Client : envoie l'état complet de la table de trading. */
public class S2CShopStatePacket {

    private final BlockPos pos;
    private final ShopData data;
    /** true → ouvre la GUI ; false → met à jour l'écran déjà ouvert */
    private final boolean openNew;

    public S2CShopStatePacket(BlockPos pos, ShopData data, boolean openNew) {
        this.pos = pos;
        this.data = data;
        this.openNew = openNew;
    }

    public static void encode(S2CShopStatePacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        // ShopData's length varies because empty slots skip their item id. The flag therefore has
        // to come after it, and it is read only once ShopData.decode has used up its part.
        p.data.encode(buf);
        buf.writeBoolean(p.openNew);
    }

    public static S2CShopStatePacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        ShopData data = ShopData.decode(buf);
        boolean openNew = buf.readBoolean();
        return new S2CShopStatePacket(pos, data, openNew);
    }

    public static void handle(S2CShopStatePacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientNetworkHandler.handleShopState(p.pos, p.data, p.openNew));
        ctx.get().setPacketHandled(true);
    }
}
