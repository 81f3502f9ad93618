/*
 * Registers one coin item per CoinTier with a rising rarity, plus block items for the bank and the
 * trading table, all under "piecebanque". registerCoin takes each coin's registry name from the
 * tier. byTier maps a tier back to its RegistryObject, so other code can turn a CoinTier into its
 * item.
 */
package com.daltavel.piecebanque.registry;

import com.daltavel.piecebanque.item.CoinItem;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.item.TradingTableBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "piecebanque");

    /**
     * Static fields are initialised in textual order, and registerCoin uses ITEMS. ITEMS must
     * therefore stay declared above these fields, or it would still be null when they are set.
     */
    public static final RegistryObject<Item> COIN_BRONZE  = registerCoin(CoinTier.BRONZE,  Rarity.COMMON);
    public static final RegistryObject<Item> COIN_ARGENT  = registerCoin(CoinTier.ARGENT,  Rarity.UNCOMMON);
    public static final RegistryObject<Item> COIN_OR      = registerCoin(CoinTier.OR,      Rarity.RARE);
    public static final RegistryObject<Item> COIN_PLATINE = registerCoin(CoinTier.PLATINE, Rarity.EPIC);

    public static final RegistryObject<Item> BANK_ITEM = ITEMS.register("bank", () ->
            new BlockItem(ModBlocks.BANK.get(), new Item.Properties())
    );

    /**
     * Unlike BANK_ITEM, this uses TradingTableBlockItem rather than a plain BlockItem.
     */
    public static final RegistryObject<Item> TRADING_TABLE_ITEM = ITEMS.register("trading_table", () ->
            new TradingTableBlockItem(ModBlocks.TRADING_TABLE.get(), new Item.Properties())
    );

    private static RegistryObject<Item> registerCoin(CoinTier tier, Rarity rarity) {
        return ITEMS.register(tier.itemId(), () ->
                new CoinItem(tier, new Item.Properties().m_41497_(rarity))
        );
    }

    public static RegistryObject<Item> byTier(CoinTier tier) {
        // The switch expression has no default, so adding a CoinTier constant stops compilation
        // until a case for it is added here.
        return switch (tier) {
            case BRONZE  -> COIN_BRONZE;
            case ARGENT  -> COIN_ARGENT;
            case OR      -> COIN_OR;
            case PLATINE -> COIN_PLATINE;
        };
    }
}
