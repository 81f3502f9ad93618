/*
 * Assigns an owner to a trading table that has none, either from a typed player name or from the
 * UUID of a chosen player. The handler resolves the choice to a GameProfile and stores that
 * profile's id and name on the table. If nothing resolves, the table stays unowned and no reply is
 * sent.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SChooseOwnerPacket {

    private final BlockPos pos;
    private final boolean manual;
    private final UUID uuid;
    private final String name;

    public C2SChooseOwnerPacket(BlockPos pos, boolean manual, UUID uuid, String name) {
        this.pos = pos;
        this.manual = manual;
        this.uuid = uuid;
        this.name = name;
    }

    public static void encode(C2SChooseOwnerPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        buf.writeBoolean(p.manual);
        // Null uuid and name are replaced before writing, so every field is present on the wire.
        // As a result, decode always reads four values in this order.
        buf.m_130077_(p.uuid == null ? new UUID(0, 0) : p.uuid);
        buf.m_130070_(p.name == null ? "" : p.name);
    }

    public static C2SChooseOwnerPacket decode(FriendlyByteBuf buf) {
        return new C2SChooseOwnerPacket(buf.m_130135_(), buf.readBoolean(), buf.m_130259_(), buf.m_130277_());
    }

    public static void handle(C2SChooseOwnerPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null) return;
            MinecraftServer server = player.m_20194_();
            if (server == null) return;
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)) return;
            // Only the first successful choice counts: once the table has an owner, later requests
            // are ignored.
            if (be.hasOwner()) return;
            if (p.manual) {
                Optional<GameProfile> profile = server.m_129927_() != null ? server.m_129927_().m_10996_(p.name) : Optional.empty();
                profile.ifPresent(gp -> be.setOwner(gp.getId(), gp.getName()));
            } else {
                // A player returned by m_11259_ supplies the profile directly. Otherwise the uuid
                // goes to the m_129927_ lookup, and when that object is null the result is empty.
                ServerPlayer chosen = server.m_6846_().m_11259_(p.uuid);
                Optional<GameProfile> profile = chosen != null ? Optional.of(chosen.m_36316_())
                        : server.m_129927_() != null ? server.m_129927_().m_11002_(p.uuid) : Optional.empty();
                profile.ifPresent(gp -> be.setOwner(gp.getId(), gp.getName()));
            }
        });
        c.setPacketHandled(true);
    }
}
