// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient {

    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /** (host) An ingredient any of these items match. */
    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    /** isEmpty. */
    public boolean m_43947_() {
        return items.length == 0;
    }

    /** getItems. */
    public ItemStack[] m_43908_() {
        return items;
    }
}
