// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: anything that stands for an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {

    /** asItem. */
    Item m_5456_();
}
