// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: one slot of a container, placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {

    private final Container container;
    private final int slot;
    /** x. */
    public final int f_40220_;
    /** y. */
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** getItem. */
    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    /** hasItem. */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /** set. */
    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged. */
    public void m_6654_() {
        container.m_6596_();
    }

    /** mayPlace. */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** getMaxStackSize. */
    public int m_6641_() {
        return 64;
    }
}
