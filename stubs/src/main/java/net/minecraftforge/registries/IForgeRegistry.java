// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a registry of one kind of game object.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    Collection<V> getValues();

    /** The value's id, or null when it is not registered. */
    ResourceLocation getKey(V value);

    /** The value under that id, or null when unknown. */
    V getValue(ResourceLocation id);

    /** (host) The key that RegisterEvent and DeferredRegister name this registry by. */
    ResourceKey<Registry<V>> getRegistryKey();
}
