// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a sound category.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
