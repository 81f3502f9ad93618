// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a registry kept in insertion order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(String name) {
        this.key = ResourceKey.create(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    /** (host) Adds a value; an id or value already taken is refused, as the game does. */
    public V register(ResourceLocation id, V value) {
        if (byId.containsKey(id) || ids.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        }
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    @Override
    public V getValue(ResourceLocation id) {
        // An unknown id gives null here even for blocks and items, where Forge's defaulted
        // registries give their default entry, air.
        return byId.get(id);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation m_7981_(V value) {
        return getKey(value);
    }

    @Override
    public V m_7745_(ResourceLocation id) {
        return getValue(id);
    }
}
