/*
 * Sends the server's set of disabled item ids and a flag saying whether the craft screen should
 * also open. Encode writes the set and then the flag, and decode reads them back in that same
 * order. Handle passes both values to ClientNetworkHandler.handleOpenCraftScreen through
 * enqueueWork, so they reach the client's main thread.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.client.ClientNetworkHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → Client : envoie la liste des items désactivés + un flag indiquant si
 * l'écran de craft doit aussi être ouvert.
 */
public class S2COpenCraftScreenPacket {

    private final Set<ResourceLocation> disabled;
    private final boolean openNewScreen;

    public S2COpenCraftScreenPacket(Set<ResourceLocation> disabled, boolean openNewScreen) {
        this.disabled = disabled;
        this.openNewScreen = openNewScreen;
    }

    public static void encode(S2COpenCraftScreenPacket p, FriendlyByteBuf buf) {
        // The set goes out first and the boolean last, and decode must keep this order.
        buf.m_236828_(p.disabled, FriendlyByteBuf::m_130085_);
        buf.writeBoolean(p.openNewScreen);
    }

    public static S2COpenCraftScreenPacket decode(FriendlyByteBuf buf) {
        // The ids are rebuilt into a HashSet, so the client gets no set ordering, whatever set
        // type the server passed in.
        Set<ResourceLocation> disabled = buf.m_236838_(HashSet::new, FriendlyByteBuf::m_130281_);
        boolean openNewScreen = buf.readBoolean();
        return new S2COpenCraftScreenPacket(disabled, openNewScreen);
    }

    public static void handle(S2COpenCraftScreenPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientNetworkHandler.handleOpenCraftScreen(p.disabled, p.openNewScreen));
        ctx.get().setPacketHandled(true);
    }
}
