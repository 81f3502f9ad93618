/*
 * Lets a sender who passes m_20310_(2) toggle one item id in the saved craft-disable data,
 * refreshes CraftDisableManager, and replies with the current disabled list.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.craft.CraftDisableData;
import com.daltavel.piecebanque.craft.CraftDisableManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class C2SCraftTogglePacket {

    private final ResourceLocation itemId;

    public C2SCraftTogglePacket(ResourceLocation itemId) {
        this.itemId = itemId;
    }

    public static void encode(C2SCraftTogglePacket p, FriendlyByteBuf buf) {
        buf.m_130085_(p.itemId);
    }

    public static C2SCraftTogglePacket decode(FriendlyByteBuf buf) {
        return new C2SCraftTogglePacket(buf.m_130281_());
    }

    public static void handle(C2SCraftTogglePacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null || !player.m_20310_(2)) return;
            MinecraftServer server = player.m_20194_();
            if (server == null) return;
            // toggle runs before refresh so the manager reads the changed data. The reply is built
            // afterwards, so its list already includes this change.
            CraftDisableData data = CraftDisableData.get(server.m_129783_());
            data.toggle(p.itemId);
            CraftDisableManager.refresh(server);

            // The reply goes only to the sender, with its flag argument set to false.
            S2COpenCraftScreenPacket reply = new S2COpenCraftScreenPacket(data.getDisabledItems(), false);
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), reply);
        });
        c.setPacketHandled(true);
    }
}
