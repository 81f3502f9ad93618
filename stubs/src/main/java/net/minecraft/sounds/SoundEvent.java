// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a sound.
package net.minecraft.sounds;

public class SoundEvent {
}
