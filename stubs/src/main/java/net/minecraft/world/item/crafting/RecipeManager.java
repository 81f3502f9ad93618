// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the recipes a side knows.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {

    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** getRecipes. */
    public Collection<Recipe<?>> m_44051_() {
        return new ArrayList<>(recipes.values());
    }

    /** replaceRecipes: these recipes, and no others, from now on. */
    public void m_44024_(Iterable<Recipe<?>> replacement) {
        recipes.clear();
        replacement.forEach(recipe -> recipes.put(recipe.m_6423_(), recipe));
    }
}
