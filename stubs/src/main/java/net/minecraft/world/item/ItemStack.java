// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a count of one item.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {

    /** EMPTY. */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    @Nullable
    private final Item item;
    private int count;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty. */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem: air when empty. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** getCount. */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** getMaxStackSize. */
    public int m_41741_() {
        return 64;
    }

    /** grow. */
    public void m_41769_(int amount) {
        count += amount;
    }

    /** shrink. */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** copy. */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** getHoverName. */
    public Component m_41786_() {
        return Component.m_237115_(m_41720_().getDescriptionId());
    }

    /** (host) The stack as a tag: the item's id and the count. */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        tag.m_128405_("Count", m_41613_());
        return tag;
    }

    /** (host) The stack a tag from save holds; empty when its item is unknown. */
    public static ItemStack of(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        Item item = id == null ? null : BuiltInRegistries.f_257033_.m_7745_(id);
        return item == null ? f_41583_ : new ItemStack(item, tag.m_128451_("Count"));
    }
}
