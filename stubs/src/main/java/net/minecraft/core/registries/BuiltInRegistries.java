// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the game's registries (the item registry is Forge's).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class BuiltInRegistries {

    /** ITEM: the same registry as ForgeRegistries.ITEMS. */
    public static final Registry<Item> f_257033_ = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;

    private BuiltInRegistries() {
    }
}
