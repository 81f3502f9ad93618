// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a crafting recipe as a datapack declares it.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients)
        implements Recipe<Container> {

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public List<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
}
