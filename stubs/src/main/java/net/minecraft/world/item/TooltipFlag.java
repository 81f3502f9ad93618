// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: how much a tooltip shows.
package net.minecraft.world.item;

public interface TooltipFlag {

    /** isAdvanced. */
    boolean m_7050_();
}
