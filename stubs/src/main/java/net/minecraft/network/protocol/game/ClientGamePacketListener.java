// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what handles the client's game messages.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
