// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: an item kind.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {

    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDefaultInstance. */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** appendHoverText. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** (host) item.<namespace>.<path>. */
    public String getDescriptionId() {
        return descriptionId("item", ForgeRegistries.ITEMS.getKey(this));
    }

    static String descriptionId(String kind, @Nullable ResourceLocation id) {
        return id == null ? kind + ".unregistered" : kind + "." + id.getNamespace() + "." + id.getPath();
    }

    /** Rarity only colours the name, which the stand-in does not draw in colour. */
    public static class Properties {

        /** rarity. */
        public Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
