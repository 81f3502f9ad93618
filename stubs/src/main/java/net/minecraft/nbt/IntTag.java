// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a saved int.
package net.minecraft.nbt;

public final class IntTag implements Tag {
    private final int value;

    public IntTag(int value) {
        this.value = value;
    }

    /** (host) The int held. */
    public int value() {
        return value;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public IntTag copy() {
        return new IntTag(value);
    }
}
