// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: Forge's registries, fired in this order at loading.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {

    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>("menu");
    /** (host) The creative tabs, which the game keys by Registries.f_279569_. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>("creative_mode_tab");

    /** (host) The registries in the order their RegisterEvent fires. */
    public static final List<IForgeRegistry<?>> ORDER =
            List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, MENU_TYPES, CREATIVE_MODE_TABS);

    static {
        ((ForgeRegistry<Block>) BLOCKS).register(ResourceLocation.fromNamespaceAndPath("minecraft", "air"), Blocks.AIR);
        ((ForgeRegistry<Item>) ITEMS).register(ResourceLocation.fromNamespaceAndPath("minecraft", "air"), Items.f_41852_);
    }

    private ForgeRegistries() {
    }
}
