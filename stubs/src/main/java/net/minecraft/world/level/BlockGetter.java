// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what block states and entities can be read from.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface BlockGetter {

    /** getBlockState. */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity. */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);
}
