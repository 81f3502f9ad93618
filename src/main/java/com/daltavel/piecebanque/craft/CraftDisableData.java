/*
 * Saved data holding the ids of items whose recipes are turned off, kept under one fixed key in
 * the overworld's data storage. get finds the stored instance, building it with load from the
 * saved tag or with create when none exists. toggle flips one id and marks the data dirty, so the
 * next world save writes the set back as a list of id strings. load reads that same list.
 */
package com.daltavel.piecebanque.craft;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Ids of the items whose crafting is disabled, kept in the overworld's storage.
 */
public class CraftDisableData extends SavedData {
    private static final String ID = "piecebanque_craft_disable";

    /**
     * A TreeSet keeps the ids sorted, so the saved list and anything iterating the set see the
     * same order each time.
     */
    private final Set<ResourceLocation> disabled = new TreeSet<>();

    public static CraftDisableData create() {
        return new CraftDisableData();
    }

    public static CraftDisableData load(CompoundTag tag) {
        CraftDisableData data = new CraftDisableData();
        ListTag items = tag.m_128437_("disabled", 8);
        for (int i = 0; i < items.size(); i++) {
            ResourceLocation id = ResourceLocation.m_135820_(items.m_128778_(i));
            // A null id is skipped, so it never enters the set.
            if (id != null) data.disabled.add(id);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag items = new ListTag();
        for (ResourceLocation id : disabled) {
            items.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_("disabled", items);
        return tag;
    }

    /** Disables crafting the item, or enables it again when it was disabled. */
    public void toggle(ResourceLocation itemId) {
        if (!disabled.remove(itemId)) disabled.add(itemId);
        this.m_77762_();
    }

    public Set<ResourceLocation> getDisabledItems() {
        return disabled;
    }

    public static CraftDisableData get(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(CraftDisableData::load, CraftDisableData::create, ID);
    }
}
