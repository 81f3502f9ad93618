// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the text colours.
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    DARK_GRAY,
    YELLOW,
    WHITE
}
