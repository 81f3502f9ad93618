// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a saved map of named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put: returns the previous tag or null. */
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    /** putInt. */
    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    /** getInt: 0 if absent or not an int. */
    public int m_128451_(String key) {
        return tags.get(key) instanceof IntTag tag ? tag.value() : 0;
    }

    /** putString. */
    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    /** getString: "" if absent or not a string. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.value() : "";
    }

    /** putUUID: kept as a string tag of the UUID's standard form. */
    public void m_128362_(String key, UUID value) {
        tags.put(key, StringTag.m_129297_(value.toString()));
    }

    /** getUUID. */
    public UUID m_128342_(String key) {
        return UUID.fromString(m_128461_(key));
    }

    /** hasUUID: true when the value under key is a UUID in the form putUUID stores. */
    public boolean m_128403_(String key) {
        if (!(tags.get(key) instanceof StringTag tag)) {
            return false;
        }
        try {
            return UUID.fromString(tag.value()).toString().equals(tag.value());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** contains. */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** getCompound: the stored compound, or a new empty one (not stored). */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** getAllKeys: the live key set. */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** getList: the stored list when it is empty or holds tags of that type; else a new empty one. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list) {
            boolean ofType = true;
            for (Tag element : list) {
                if (element.getId() != type) {
                    ofType = false;
                    break;
                }
            }
            if (ofType) {
                return list;
            }
        }
        return new ListTag();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            copy.tags.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }
}
