// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the data a block keeps at one position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockEntity {

    private final BlockEntityType<?> type;
    /** level. */
    @Nullable
    protected Level f_58857_;
    /** worldPosition. */
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    /** (host) */
    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    /** (host) */
    public BlockEntityType<?> getType() {
        return type;
    }

    /** (host) */
    public BlockPos getBlockPos() {
        return f_58858_;
    }

    /** (host) Kept in step with the level's state at this position. */
    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    /** getBlockState. */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setChanged: the chunk that holds this entity is written again at the next save. */
    public void m_6596_() {
        if (f_58857_ != null) {
            f_58857_.markUnsaved(f_58858_);
        }
    }

    /** saveAdditional. */
    protected void m_183515_(CompoundTag tag) {
    }

    /** load. */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveWithoutMetadata. */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdateTag. */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket: none unless the entity sends one. */
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }
}
