// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a block entity's update tag sent to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {

    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    /** create: the entity's position and update tag. */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity entity) {
        return new ClientboundBlockEntityDataPacket(entity.getBlockPos(), entity.m_5995_().copy());
    }

    /** (host) The client loads the tag into its copy of the entity. */
    public void handle(Level clientLevel) {
        BlockEntity entity = clientLevel.m_7702_(pos);
        if (entity != null) {
            entity.m_142466_(tag);
        }
    }
}
