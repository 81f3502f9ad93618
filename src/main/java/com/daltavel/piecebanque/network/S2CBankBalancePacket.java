/*
 * Carries a player's per-tier bank balances from server to client. Encode writes every array entry
 * as an int, decode reads one int per CoinTier value, and handle queues
 * ClientNetworkHandler.handleBankBalance on the client's main thread.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.client.ClientNetworkHandler;
import com.daltavel.piecebanque.item.CoinTier;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server → Client : envoie la répartition exacte par tier du solde du joueur. */
public class S2CBankBalancePacket {

    private final int[] balances; // indexé par CoinTier.index()

    public S2CBankBalancePacket(int[] balances) { this.balances = balances; }

    public static void encode(S2CBankBalancePacket p, FriendlyByteBuf buf) {
        for (int v : p.balances) buf.writeInt(v);
    }

    /**
     * Decode reads exactly CoinTier.VALUES.length ints, so the sender's array must hold one entry
     * per tier or the two sides fall out of step.
     */
    public static S2CBankBalancePacket decode(FriendlyByteBuf buf) {
        int[] b = new int[CoinTier.VALUES.length];
        for (int i = 0; i < b.length; i++) b[i] = buf.readInt();
        return new S2CBankBalancePacket(b);
    }

    public static void handle(S2CBankBalancePacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientNetworkHandler.handleBankBalance(p.balances));
        ctx.get().setPacketHandled(true);
    }
}
