// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {

    /** getResultItem. */
    ItemStack m_8043_(RegistryAccess access);

    /** getIngredients. */
    List<Ingredient> m_7527_();

    /** getId. */
    ResourceLocation m_6423_();
}
