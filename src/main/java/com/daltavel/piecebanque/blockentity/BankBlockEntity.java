package com.daltavel.piecebanque.blockentity;

import com.daltavel.piecebanque.menu.BankMenu;
import com.daltavel.piecebanque.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The block entity paired with the bank block.
 *
 * <p>It carries no inventory and no synced data: it only provides the bank menu and its title
 * ({@code block.piecebanque.bank}).
 */
public class BankBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * ModBlockEntities.BANK.get() reads a registry holder, so this constructor must only run once
     * registration has completed.
     */
    public BankBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BANK.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.piecebanque.bank");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // A fresh menu is built on every call, so players opening the same bank never share one
        // menu instance.
        return new BankMenu(id, inventory, player);
    }
}
