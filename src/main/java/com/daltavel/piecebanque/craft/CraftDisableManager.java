package com.daltavel.piecebanque.craft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.Recipe;

/**
 * Keeps the server's full recipe list and gives the recipe manager that list less the recipes of
 * disabled items, so a disabled item can be enabled again.
 */
public final class CraftDisableManager {

    private static List<Recipe<?>> allRecipes = List.of();

    private CraftDisableManager() {}

    /** Called with freshly loaded recipes: at server start and after a datapack reload. */
    public static void onServerStarting(MinecraftServer server) {
        allRecipes = new ArrayList<>(server.m_129894_().m_44051_());
        refresh(server);
    }

    public static void refresh(MinecraftServer server) {
        Set<ResourceLocation> disabled = CraftDisableData.get(server.m_129783_()).getDisabledItems();
        RegistryAccess access = server.m_129783_().m_9598_();
        List<Recipe<?>> kept = new ArrayList<>();
        for (Recipe<?> recipe : allRecipes) {
            ResourceLocation result = BuiltInRegistries.f_257033_.m_7981_(recipe.m_8043_(access).m_41720_());
            if (!disabled.contains(result)) kept.add(recipe);
        }
        server.m_129894_().m_44024_(kept);
    }
}
