// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: where a click hit a block.
package net.minecraft.world.phys;

public class BlockHitResult {
}
