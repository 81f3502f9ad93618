// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: an item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {

    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /** place: asks the block for its state, sets it, tells the block who placed it, uses one item. */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = context.m_43725_();
        level.m_7731_(context.m_8083_(), state, 11);
        block.m_6402_(level, context.m_8083_(), state, context.m_43723_(), context.getItemInHand());
        context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** The block's name: block.<namespace>.<path>. */
    @Override
    public String getDescriptionId() {
        return descriptionId("block", ForgeRegistries.BLOCKS.getKey(block));
    }
}
