// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the game's sounds (those the mod plays).
package net.minecraft.sounds;

public final class SoundEvents {

    public static final SoundEvent f_12508_ = new SoundEvent();

    private SoundEvents() {
    }
}
