// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the side a class is meant for.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
