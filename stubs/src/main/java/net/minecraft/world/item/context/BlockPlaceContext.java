// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a player placing the held block item.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext extends UseOnContext {

    /** (host) Places at pos, the cell where the new block goes. */
    public BlockPlaceContext(Player player, InteractionHand hand, BlockPos pos) {
        super(player, hand, pos);
    }
}
