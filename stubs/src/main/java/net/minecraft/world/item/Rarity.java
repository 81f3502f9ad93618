// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: how rare an item is.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
