// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a value with a saved name.
package net.minecraft.util;

public interface StringRepresentable {
    /** getSerializedName. */
    String m_7912_();
}
