// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a player using the held item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {

    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;

    /** (host) The player's hand item used at pos. */
    public UseOnContext(Player player, InteractionHand hand, BlockPos pos) {
        this.player = player;
        this.stack = player.m_21205_();
        this.pos = pos;
    }

    /** getPlayer. */
    public Player m_43723_() {
        return player;
    }

    /** getLevel. */
    public Level m_43725_() {
        return player.m_9236_();
    }

    /** getClickedPos. */
    public BlockPos m_8083_() {
        return pos;
    }

    /** getHorizontalDirection: the way the player faces. */
    public Direction m_8125_() {
        return player.facing;
    }

    /** (host) */
    public ItemStack getItemInHand() {
        return stack;
    }
}
