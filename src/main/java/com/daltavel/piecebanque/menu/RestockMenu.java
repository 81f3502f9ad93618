/*
 * Container menu for restocking a trading table: 27 storage slots backed by the table's container,
 * then 27 main-inventory slots and 9 hotbar slots, 63 in all. The server builds it from a block
 * position, and the client from the position read off the opening packet. Both look up the block
 * entity at that position in the player's level. Storage slots defer placement to the container
 * and mark the table changed on each slot change, and shift-click moves stacks between the two
 * halves.
 */
package com.daltavel.piecebanque.menu;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.registry.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A trading table's 27-slot storage, then the player's inventory. The storage slots take only what
 * the table has on sale.
 */
public class RestockMenu extends AbstractContainerMenu {

    /**
     * Top offsets of the three slot grids. With 18-pixel rows, the three storage rows end at 18 +
     * 3 * 18 = 72, and the inventory starts below at 84.
     */
    private static final int STORAGE_Y = 18;
    private static final int PLAYER_INV_Y = 84;
    private static final int PLAYER_HOTBAR_Y = 142;

    private final BlockPos pos;

    public RestockMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super(ModMenuTypes.RESTOCK_MENU.get(), containerId);
        this.pos = pos;
        // On the client this is the table's synced copy.
        BlockEntity table = playerInventory.f_35978_.m_9236_().m_7702_(pos);
        // When no trading table is at the position, a blank container of the same size is used, so
        // the menu still gets its 27 slots and later indices stay in line.
        Container storage = table instanceof TradingTableBlockEntity be
                ? be.getStorage() : new SimpleContainer(TradingTableBlockEntity.STORAGE_SIZE);

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int index = col + row * 9;
                m_38897_(new Slot(storage, index, 8 + col * 18, STORAGE_Y + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // The slot defers to the container's own placement check for this index.
                        return storage.m_7013_(index, stack);
                    }

                    // The table saves its storage, so it is marked changed with it.
                    @Override
                    public void m_6654_() {
                        super.m_6654_();
                        // table is null only when no block entity was found, and then there is
                        // nothing to mark changed.
                        if (table != null) {
                            table.m_6596_();
                        }
                    }
                });
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main-inventory indices start at 9 because 0 to 8 are the hotbar, added below.
                // For example, row 1, col 2 is inventory slot 2 + 9 + 9 = 20.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, PLAYER_INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, PLAYER_HOTBAR_Y));
        }
    }

    /** Reads the position C2SOpenRestockPacket writes. */
    public RestockMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, extraData.m_130135_());
    }

    public BlockPos getPos() {
        return pos;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copy = sourceStack.m_41777_();
        int storageSlots = TradingTableBlockEntity.STORAGE_SIZE;
        // Storage goes to the player's slots, and the player's slots go to the storage.
        boolean moved = index < storageSlots
                ? this.m_38903_(sourceStack, storageSlots, this.f_38839_.size(), true)
                : this.m_38903_(sourceStack, 0, storageSlots, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
