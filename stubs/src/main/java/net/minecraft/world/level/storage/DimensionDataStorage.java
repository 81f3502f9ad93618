// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a level's saved data, one instance per id, kept as tags between server runs.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved;

    /** (host) Over the tags saved by an earlier run. */
    public DimensionDataStorage(Map<String, CompoundTag> saved) {
        this.saved = saved;
    }

    /** computeIfAbsent: the loaded instance, else one loaded from its saved tag, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) {
        return (T) cache.computeIfAbsent(id, key -> saved.containsKey(key) ? load.apply(saved.get(key).copy()) : create.get());
    }

    /** (host) Writes each instance marked dirty to its tag and clears its flag, as saving the world does. */
    public void save() {
        cache.forEach((id, data) -> {
            if (data.isDirty()) {
                saved.put(id, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
    }
}
