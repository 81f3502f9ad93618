// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: data saved with the world.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {

    private boolean dirty;

    /** save. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty. */
    public void m_77762_() {
        dirty = true;
    }

    /** (host) */
    public boolean isDirty() {
        return dirty;
    }

    /** (host) setDirty: cleared once the data is written. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
