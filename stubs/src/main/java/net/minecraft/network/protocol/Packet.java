// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a message to a side.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
