// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what block states and entities can be read from.
package net.minecraft.world.level;

public interface BlockGetter {
}
