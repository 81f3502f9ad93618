/*
 * Opens the owner-selection screen for a trading table on the client. The packet carries the
 * table's position and a map from online player UUIDs to names. Encode writes the position, the
 * entry count, then each id and name pair. Decode reads them back in the same order, and handle
 * sends both to ClientNetworkHandler.handleOpenOwnerSelect on the main thread.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.client.ClientNetworkHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server → Client : ouvre l'écran de sélection du propriétaire de la table de trading. */
public class S2COpenOwnerSelectPacket {

    private final BlockPos pos;
    private final Map<UUID, String> onlinePlayers;

    public S2COpenOwnerSelectPacket(BlockPos pos, Map<UUID, String> onlinePlayers) {
        this.pos = pos;
        this.onlinePlayers = onlinePlayers;
    }

    public static void encode(S2COpenOwnerSelectPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        // The count goes ahead of the pairs so decode knows how many to read. An empty map sends
        // zero and decodes to an empty map.
        buf.m_130130_(p.onlinePlayers.size());
        for (Map.Entry<UUID, String> e : p.onlinePlayers.entrySet()) {
            buf.m_130077_(e.getKey());
            buf.m_130070_(e.getValue());
        }
    }

    public static S2COpenOwnerSelectPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int count = buf.m_130242_();
        // LinkedHashMap keeps the pairs in the order they arrive, which is the iteration order of
        // the sender's map.
        Map<UUID, String> players = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            UUID id = buf.m_130259_();
            String name = buf.m_130277_();
            players.put(id, name);
        }
        return new S2COpenOwnerSelectPacket(pos, players);
    }

    public static void handle(S2COpenOwnerSelectPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientNetworkHandler.handleOpenOwnerSelect(p.pos, p.onlinePlayers));
        ctx.get().setPacketHandled(true);
    }
}
