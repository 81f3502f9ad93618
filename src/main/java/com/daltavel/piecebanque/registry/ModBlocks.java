/*
 * Registers the bank and trading-table blocks under "piecebanque", each built from its no-argument
 * constructor. ModBlockEntities and ModItems call get() on these RegistryObjects inside their
 * suppliers, so these blocks have to be registered before those suppliers run.
 */
package com.daltavel.piecebanque.registry;

import com.daltavel.piecebanque.block.BankBlock;
import com.daltavel.piecebanque.block.TradingTableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "piecebanque");

    public static final RegistryObject<Block> BANK =
            BLOCKS.register("bank", BankBlock::new);

    public static final RegistryObject<Block> TRADING_TABLE =
            BLOCKS.register("trading_table", TradingTableBlock::new);
}
