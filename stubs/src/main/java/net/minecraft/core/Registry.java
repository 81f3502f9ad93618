// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a registry read by key (the item registry is one).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {

    /** getKey: the value's id, or null when it is not registered. */
    ResourceLocation m_7981_(T value);

    /** get: the value under that id, or null. */
    T m_7745_(ResourceLocation id);
}
