// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the common type of saved data tags.
package net.minecraft.nbt;

public interface Tag {
    /** (host) The tag's type: 3 int, 8 string, 9 list, 10 compound. */
    byte getId();

    /** (host) A deep copy. */
    Tag copy();
}
