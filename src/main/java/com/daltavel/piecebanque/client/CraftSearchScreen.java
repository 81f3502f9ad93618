/*
 * Client screen that lists every registered item except the Items.f_41852_ constant. The list is
 * narrowed by a search box and by a toggle that keeps only items whose id is in the disabled set.
 * Each row has a red or green button that sends a C2SCraftTogglePacket for that id to the server.
 * The screen never edits its own disabled set on click: it changes only through updateDisabled,
 * which also rebuilds the list, so button colours, labels and the count follow what the server
 * sends back. Hovering a row outside its button shows the ingredients of the first recipe found
 * that outputs the item.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.network.C2SCraftTogglePacket;
import com.daltavel.piecebanque.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftSearchScreen extends Screen {

    /**
     * Owned copy read on every frame to pick each button's colour and label and to draw the count;
     * only the constructor and updateDisabled write it.
     */
    private final Set<ResourceLocation> disabled;
    private EditBox searchBox;
    private ItemEntryList list;
    private boolean showingDisabledOnly = false;

    public CraftSearchScreen(Set<ResourceLocation> disabled) {
        super(Component.m_237115_("screen.piecebanque.craft"));
        // Copying keeps later changes to the caller's set out of this screen, and the TreeSet
        // drops duplicate ids.
        this.disabled = new TreeSet<>(disabled);
    }

    /**
     * Replaces the contents in place, so the field stays final and keeps its TreeSet order.
     */
    public void updateDisabled(Set<ResourceLocation> newDisabled) {
        this.disabled.clear();
        this.disabled.addAll(newDisabled);
        // The list is null until the widgets are first built, and the build step refreshes it
        // anyway.
        if (list != null) list.refresh();
    }

    @Override
    protected void m_7856_() {
        searchBox = new EditBox(f_96547_, f_96543_ / 2 - 100, 24, 200, 18, Component.m_237115_("gui.piecebanque.search"));
        // Rebuilds the list on every text change; the guard matters because the search box is
        // created before the list.
        searchBox.m_94151_(s -> {
            if (list != null) list.refresh();
        });
        m_142416_(searchBox);
        m_264313_(searchBox);

        // Bouton pour afficher uniquement les crafts désactivés
        m_142416_(Button.m_253074_(Component.m_237115_("gui.piecebanque.view_disabled"), b -> {
            // Flips the filter and swaps the label between view_all and view_disabled, so the
            // label names the other view.
            showingDisabledOnly = !showingDisabledOnly;
            b.m_93666_(showingDisabledOnly ? Component.m_237115_("gui.piecebanque.view_all") : Component.m_237115_("gui.piecebanque.view_disabled"));
            list.refresh();
        }).m_252987_(f_96543_ / 2 + 108, 24, 90, 18).m_253136_());

        // The list starts at y 50 with 20-pixel rows and is 92 pixels shorter than the screen;
        // with a screen height of 240 it spans y 50 to 198, above the count drawn at y 210.
        list = new ItemEntryList(f_96541_, f_96543_, f_96544_ - 92, 50, 20);
        m_7787_(list);
        // Fills the list for the first time, using whatever the search box and filter hold at that
        // moment.
        list.refresh();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        // The list is drawn before super so the search box and button end up on top of it.
        list.m_88315_(g, mx, my, pt);
        super.m_88315_(g, mx, my, pt);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 6, 0xFFFFFF);
        g.m_280430_(f_96547_, Component.m_237110_("gui.piecebanque.disabled_count", disabled.size()), f_96543_ / 2 - 100, f_96544_ - 30, 0xAAAAAA);
    }

    @Override
    public boolean m_7043_() { return false; }

    private class ItemEntryList extends ObjectSelectionList<ItemEntryList.ItemEntry> {

        ItemEntryList(Minecraft mc, int width, int height, int y0, int itemHeight) {
            super(mc, width, height, y0, y0 + height, itemHeight);
        }

        /**
         * Clears all rows and rebuilds them from the whole item registry: filter by key,
         * disabled-only mode and query, then sort by display name ignoring case. For example, the
         * query "iron" keeps an item whose name contains "iron" or whose id string does, such as
         * "minecraft:iron_ingot".
         */
        void refresh() {
            m_93516_();
            // The query is lowercased once here; each name is lowercased below, so name matching
            // ignores case.
            String query = searchBox == null ? "" : searchBox.m_94155_().toLowerCase();

            List<Item> items = ForgeRegistries.ITEMS.getValues().stream()
                    .filter(item -> item != Items.f_41852_)
                    .filter(item -> {
                        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                        // Items with no registry key are dropped, since a row needs an id for its
                        // toggle packet.
                        if (id == null) return false;

                        // Si cb "Voir les désactivés" on montre seulement la liste des crafts désactivés
                        if (showingDisabledOnly && !disabled.contains(id)) return false;

                        // Sans recherche, tous les items restants sont affichés
                        if (query.isEmpty()) return true;

                        String name = new ItemStack(item).m_41786_().getString().toLowerCase();
                        // Matches against the full id, namespace included, so a query such as
                        // "minecraft:" keeps every item in that namespace.
                        return name.contains(query) || id.toString().contains(query);
                    })
                    .sorted((a, b) -> new ItemStack(a).m_41786_().getString()
                            .compareToIgnoreCase(new ItemStack(b).m_41786_().getString()))
                    .collect(Collectors.toList());

            for (Item item : items) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                if (id != null) m_7085_(new ItemEntry(item, id));
            }
        }

        @Override public int m_5759_() { return f_93388_ - 20; }
        @Override protected int m_5756_() { return f_93388_ - 6; }

        class ItemEntry extends ObjectSelectionList.Entry<ItemEntry> {
            private final Item item;
            private final ResourceLocation id;
            /**
             * The row bounds from the latest draw are cached so the click handler can rebuild the
             * same button rectangle; they stay zero until the row is first drawn.
             */
            private int lastLeft, lastTop, lastWidth, lastHeight;

            ItemEntry(Item item, ResourceLocation id) { this.item = item; this.id = id; }

            @Override public Component m_142172_() { return new ItemStack(item).m_41786_(); }

            @Override
            public void m_6311_(GuiGraphics g, int idx, int top, int left, int w, int h,
                               int mx, int my, boolean hovered, float pt) {
                lastLeft = left; lastTop = top; lastWidth = w; lastHeight = h;
                ItemStack stack = new ItemStack(item);
                // Centres the 16-pixel icon vertically; with h = 20 it sits at top + 2.
                g.m_280480_(stack, left + 2, top + h / 2 - 8);
                g.m_280614_(f_96547_, stack.m_41786_(), left + 24, top + h / 2 - 4, 0xFFFFFF, false);

                // Bouton toggle bien visible
                boolean isDisabled = disabled.contains(id);
                int btnW = 96, btnH = 16;
                // The button is right-aligned 4 pixels inside the row; with left 10 and w 300,
                // btnX is 210 and btnY is top + 2.
                int btnX = left + w - btnW - 4;
                int btnY = top + (h - btnH) / 2;
                // A half-open bounds test, the same one the click handler applies, so the hover
                // colour matches what a click will hit.
                boolean btnHover = mx >= btnX && mx < btnX + btnW && my >= btnY && my < btnY + btnH;

                int btnColor = isDisabled
                        ? (btnHover ? 0xFFAA4E4E : 0xFF8A2E2E)   // rouge = désactivé
                        : (btnHover ? 0xFF4E8B4E : 0xFF2E6B2E);  // vert = actif
                g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, btnColor);
                Component btnText = Component.m_237115_(isDisabled
                        ? "gui.piecebanque.enable_craft"
                        : "gui.piecebanque.disable_craft");
                g.m_280653_(f_96547_, btnText, btnX + btnW / 2, btnY + 4, 0xFFFFFF);

                // Tooltip du craft au survol de la ligne
                boolean hoveringRow = !btnHover && mx >= left && mx < btnX && my >= top && my < top + h;
                if (hoveringRow) {
                    // The tooltip is rebuilt on every frame it shows, and each rebuild scans the
                    // full recipe list.
                    g.m_280666_(f_96547_, recipeTooltip(item), mx, my);
                }
            }

            /**
             * Starts with the item name in yellow. With no f_91073_ it returns only that line.
             * Otherwise it takes the first recipe in iteration order whose non-empty result is
             * this item, so when several recipes make the item, only one is shown.
             */
            private List<Component> recipeTooltip(Item item) {
                List<Component> lines = new ArrayList<>();
                lines.add(new ItemStack(item).m_41786_().m_6881_().m_130940_(ChatFormatting.YELLOW));

                if (f_93386_.f_91073_ == null) return lines;

                RegistryAccess access = f_93386_.f_91073_.m_9598_();
                Recipe<?> found = null;
                for (Recipe<?> r : f_93386_.f_91073_.m_7465_().m_44051_()) {
                    ItemStack out = r.m_8043_(access);
                    if (!out.m_41619_() && out.m_41720_() == item) {
                        found = r;
                        break;
                    }
                }

                if (found == null) {
                    lines.add(Component.m_237115_("gui.piecebanque.no_recipe").m_130940_(ChatFormatting.DARK_GRAY));
                    return lines;
                }

                lines.add(Component.m_237115_("gui.piecebanque.recipe_ingredients").m_130940_(ChatFormatting.GRAY));
                for (Ingredient ing : found.m_7527_()) {
                    // Ingredients passing the m_43947_ check are skipped. For the others only the
                    // first option is listed, so an ingredient that accepts several items shows
                    // one of them.
                    if (ing.m_43947_()) continue;
                    ItemStack[] opts = ing.m_43908_();
                    if (opts.length > 0) {
                        // Repeated ingredients give repeated lines; a recipe using the same
                        // ingredient three times lists it three times.
                        lines.add(Component.m_237113_("  - ").m_7220_(opts[0].m_41786_())
                                .m_130940_(ChatFormatting.WHITE));
                    }
                }
                return lines;
            }

            @Override
            public boolean m_6375_(double mx, double my, int button) {
                int btnW = 96, btnH = 16;
                int btnX = lastLeft + lastWidth - btnW - 4;
                int btnY = lastTop + (lastHeight - btnH) / 2;

                if (mx >= btnX && mx < btnX + btnW && my >= btnY && my < btnY + btnH) {
                    NetworkHandler.CHANNEL.sendToServer(new C2SCraftTogglePacket(id));
                    return true;
                }
                return false;
            }
        }
    }
}
