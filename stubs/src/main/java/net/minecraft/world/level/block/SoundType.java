// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the sounds of a block.
package net.minecraft.world.level.block;

public final class SoundType {

    public static final SoundType f_56724_ = new SoundType();
    public static final SoundType f_56736_ = new SoundType();

    private SoundType() {
    }
}
