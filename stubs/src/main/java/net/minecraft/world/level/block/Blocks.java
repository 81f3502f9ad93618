// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the game's own blocks (only air here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {

    /** (host) AIR: what a level holds where nothing is set. */
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());

    private Blocks() {
    }
}
