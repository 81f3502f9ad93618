/*
 * Checks, after booting the host, what the mod registers. This covers its items, blocks, block
 * entity types, menu types and creative tab in its own namespace, the messages on the first
 * network channel, its menu screens, a block entity renderer and the craft command. It also checks
 * the creative tab's item order and icon, and the rate lines each coin's tooltip shows.
 */
package com.daltavel.piecebanque;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.registry.ModBlockEntities;
import com.daltavel.piecebanque.registry.ModBlocks;
import com.daltavel.piecebanque.registry.ModCreativeTabs;
import com.daltavel.piecebanque.registry.ModItems;
import com.daltavel.piecebanque.registry.ModMenuTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    private static <T> List<String> ids(IForgeRegistry<T> registry) {
        return registry.getValues().stream().map(registry::getKey)
                .filter(id -> id.getNamespace().equals("piecebanque")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void theModRegistersItsContentThroughItsOwnEvents() {
        // The lists are compared in order, so each registry must give the ids in exactly this
        // sequence.
        assertEquals(List.of("coin_bronze", "coin_argent", "coin_or", "coin_platine", "bank", "trading_table"), ids(ForgeRegistries.ITEMS));
        assertEquals(List.of("bank", "trading_table"), ids(ForgeRegistries.BLOCKS));
        assertEquals(List.of("bank", "trading_table"), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("bank", "restock"), ids(ForgeRegistries.MENU_TYPES));
        assertEquals(List.of("main"), ids(ForgeRegistries.CREATIVE_MODE_TABS));
        assertSame(ModBlocks.BANK.get(), ForgeRegistries.BLOCKS.getValue(ResourceLocation.fromNamespaceAndPath("piecebanque", "bank")));

        // The count covers every message on the first channel in the network registry, so adding
        // or removing a packet changes it.
        assertEquals(12, NetworkRegistry.CHANNELS.get(0).getMessageNames().size());
        assertTrue(MenuScreens.registeredTypes().containsAll(List.of(ModMenuTypes.BANK_MENU.get(), ModMenuTypes.RESTOCK_MENU.get())));
        // Only the trading table's block entity type is checked for a renderer.
        assertTrue(Host.client().rendererTypes().contains(ModBlockEntities.TRADING_TABLE.get()));
        assertTrue(Host.server().getCommands().getCommandNames().contains("craft"));
    }

    @Test
    void theCreativeTabListsCoinsUpTheTiersThenTheBlocksUnderTheOrCoin() {
        var tab = ModCreativeTabs.MAIN.get();
        assertEquals(Stream.of(ModItems.COIN_BRONZE, ModItems.COIN_ARGENT, ModItems.COIN_OR, ModItems.COIN_PLATINE,
                        ModItems.BANK_ITEM, ModItems.TRADING_TABLE_ITEM).map(item -> item.get()).toList(),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertSame(ModItems.COIN_OR.get(), tab.getIconItem().m_41720_());
        assertEquals("PieceBanque", tab.getDisplayName().getString());
    }

    @Test
    void aCoinTooltipGivesItsRatesAgainstTheTiersBesideIt() {
        // Each coin lists its rate against the tier above first, then the tier below. Bronze has
        // no lower tier and platine no higher one, so each gets a single rate line.
        assertEquals(List.of("Valeur :", "  100 Pièce de bronze = 1 Pièce d'argent"), tooltip(CoinTier.BRONZE));
        assertEquals(List.of("Valeur :", "  100 Pièce d'argent = 1 Pièce d'or", "  1 Pièce d'argent = 100 Pièce de bronze"),
                tooltip(CoinTier.ARGENT));
        assertEquals(List.of("Valeur :", "  1 Pièce de platine = 100 Pièce d'or"), tooltip(CoinTier.PLATINE));
    }

    private static List<String> tooltip(CoinTier tier) {
        List<Component> lines = new ArrayList<>();
        ItemStack coin = ModItems.byTier(tier).get().m_7968_();
        // Called with a null level and a flag supplier that always answers false; only the lines
        // added to the list are read.
        coin.m_41720_().m_7373_(coin, null, lines, () -> false);
        return lines.stream().map(Component::getString).toList();
    }
}
