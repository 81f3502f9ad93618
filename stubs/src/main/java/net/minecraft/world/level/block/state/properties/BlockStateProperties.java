// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the game's shared block-state properties (those the mod uses).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public final class BlockStateProperties {

    /** HORIZONTAL_FACING. */
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing",
            List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));

    private BlockStateProperties() {
    }
}
