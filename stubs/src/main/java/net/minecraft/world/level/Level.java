// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a level: the blocks and block entities set in it, and the items dropped in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {

    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();

    /** isClientSide. */
    public final boolean f_46443_;
    /** (host) The stacks dropped in this level, in order. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** (host) The chunks changed since the last save, by {@link #chunkOf}. */
    protected final Set<Long> unsavedChunks = new HashSet<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** getBlockState. */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** getBlockEntity. */
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** (host) Every block entity in the level. */
    public Collection<BlockEntity> getBlockEntities() {
        return blockEntities.values();
    }

    /**
     * setBlock: the old state's block is told of its removal, the block entity follows the new state
     * (made when the new block has one), and with flag 2 the change is sent to the client.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.m_60713_(Blocks.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        markUnsaved(pos);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null) {
            entity.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock block) {
            entity = block.m_142194_(pos, state);
            if (entity != null) {
                addBlockEntity(entity, block);
            }
        }
        if ((flags & 2) != 0) {
            m_7260_(pos, old, state, flags);
        }
        return true;
    }

    /** (host) The chunk (16 x 16 columns) that holds pos. */
    protected static long chunkOf(BlockPos pos) {
        return ((long) (pos.getX() >> 4) << 32) | ((pos.getZ() >> 4) & 0xFFFFFFFFL);
    }

    /** (host) The chunk that holds pos is written again at the next save. */
    public void markUnsaved(BlockPos pos) {
        unsavedChunks.add(chunkOf(pos));
    }

    /** (host) Puts the entity in the level; the server ticks it if its block gives a ticker. */
    protected void addBlockEntity(BlockEntity entity, EntityBlock block) {
        if (!entity.getType().isValid(entity.m_58900_())) {
            throw new IllegalStateException("Invalid block entity " + entity + " for " + entity.m_58900_());
        }
        entity.setLevel(this);
        blockEntities.put(entity.getBlockPos(), entity);
    }

    /** (host) */
    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** removeBlock. */
    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** (host) A stack dropped as an item entity. */
    public void dropItem(ItemStack stack) {
        droppedItems.add(stack);
    }

    /** playSound: nothing is heard here. */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** sendBlockUpdated: only a server has clients to tell. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** getServer. */
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    /** registryAccess. */
    public RegistryAccess m_9598_() {
        return REGISTRY_ACCESS;
    }
}
