// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the client's options.
package net.minecraft.client;

public class Options {

    /** getBackgroundOpacity: the given default, as no option overrides it here. */
    public float m_92141_(float fallback) {
        return fallback;
    }
}
