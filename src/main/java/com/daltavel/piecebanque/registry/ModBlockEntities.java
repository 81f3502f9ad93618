/*
 * Registers the block entity types for the bank and the trading table under the "piecebanque"
 * namespace. Each type's supplier pairs a block-entity constructor with its block from ModBlocks.
 * Because those suppliers call ModBlocks get(), they only work once the blocks are registered.
 */
package com.daltavel.piecebanque.registry;

import com.daltavel.piecebanque.blockentity.BankBlockEntity;
import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "piecebanque");

    public static final RegistryObject<BlockEntityType<BankBlockEntity>> BANK =
            BLOCK_ENTITIES.register("bank", () ->
                    BlockEntityType.Builder.m_155273_(BankBlockEntity::new, new Block[]{ModBlocks.BANK.get()}).m_58966_(null)
            );

    /**
     * This reuses the block's registry name "trading_table", just as BANK reuses "bank".
     */
    public static final RegistryObject<BlockEntityType<TradingTableBlockEntity>> TRADING_TABLE =
            BLOCK_ENTITIES.register("trading_table", () ->
                    BlockEntityType.Builder.m_155273_(TradingTableBlockEntity::new, new Block[]{ModBlocks.TRADING_TABLE.get()}).m_58966_(null)
            );
}
