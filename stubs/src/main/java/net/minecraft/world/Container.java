// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a set of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {

    /** getContainerSize. */
    int m_6643_();

    /** getItem. */
    ItemStack m_8020_(int slot);

    /** setItem. */
    void m_6836_(int slot, ItemStack stack);

    /** setChanged. */
    void m_6596_();

    /** canPlaceItem. */
    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }
}
