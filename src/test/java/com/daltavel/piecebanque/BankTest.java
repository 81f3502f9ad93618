/*
 * Tests of the bank drive a joined player on the running host. They place and use a bank block,
 * click the menu's tier slots and read the account back through its save tag. Each test fetches
 * the player's account from the overworld's bank saved data before opening the bank, so coins
 * added beforehand are what the menu shows. Later tests call BankAccount's exchange, withdrawal
 * and payment arithmetic directly on new accounts.
 */
package com.daltavel.piecebanque;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.piecebanque.block.BankBlock;
import com.daltavel.piecebanque.client.BankScreen;
import com.daltavel.piecebanque.data.BankAccount;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.menu.BankMenu;
import com.daltavel.piecebanque.registry.ModItems;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BankTest {

    /** A tier's deposit slot has the tier's index as its menu id; the player's slots follow from 4. */
    private static final int BRONZE = 0, ARGENT = 1, OR = 2, PLATINE = 3, FIRST_INVENTORY_SLOT = 4;

    private ServerPlayer player;
    private BankAccount account;

    @BeforeEach
    void join() {
        player = Play.join("Banker");
        // This is the account object the bank data holds, so add calls on it change the balance
        // the opened menu reads.
        account = BankSavedData.get(player.f_8924_.m_129783_()).getAccount(player.m_20148_());
    }

    private BankMenu openBank() {
        BlockPos pos = Play.freshPos();
        Play.hold(player, ModItems.BANK_ITEM.get(), 1);
        player.placeHeld(pos);
        player.useBlock(pos);
        // The open container is read only after settle, once using the block has taken effect.
        Host.settle();
        return (BankMenu) player.f_36096_;
    }

    private static Item coin(int tier) {
        return ModItems.byTier(CoinTier.VALUES[tier]).get();
    }

    private int held(Item item) {
        Inventory inventory = player.m_150109_();
        int total = 0;
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            // Every inventory slot is counted, so coins split over several stacks add up.
            if (inventory.m_8020_(slot).m_41720_() == item) total += inventory.m_8020_(slot).m_41613_();
        }
        return total;
    }

    private void fillInventory() {
        // Fills all 36 main and hotbar slots with full stacks of bank items, leaving no room for
        // coins.
        for (int slot = 0; slot < 36; slot++) player.m_150109_().m_6836_(slot, new ItemStack(ModItems.BANK_ITEM.get(), 64));
    }

    private static int[] coins(BankAccount account) {
        // Reads the balance through save, ordered by tier index from BRONZE up, because the
        // per-tier counts are private.
        CompoundTag tag = account.save();
        return Arrays.stream(CoinTier.VALUES).mapToInt(tier -> tag.m_128451_(tier.itemId())).toArray();
    }

    private static boolean hasBox(VoxelShape shape, double... pixels) {
        // Pixel coordinates are divided by 16 to compare with the shape's boxes in block units,
        // and a box matches only on exact equality.
        double[] box = Arrays.stream(pixels).map(p -> p / 16).toArray();
        return shape.boxes().stream().anyMatch(b -> Arrays.equals(b, box));
    }

    @Test
    void aPlacedBankFacesThePlayerAndItsShapeTurnsWithIt() {
        for (Direction looking : List.of(Direction.EAST, Direction.NORTH)) {
            BlockPos pos = Play.freshPos();
            player.facing = looking;
            Play.hold(player, ModItems.BANK_ITEM.get(), 1);
            player.placeHeld(pos);
            BlockState state = player.m_9236_().m_8055_(pos);
            assertEquals(looking.m_122424_(), state.m_61143_(BankBlock.FACING));
            VoxelShape shape = state.m_60734_().m_5940_(state, player.m_9236_(), pos, null);
            // Nine boxes in both directions: turning the block moves the boxes but keeps their
            // count.
            assertEquals(9, shape.boxes().size());
            if (looking == Direction.EAST) {
                // The coin slot, at the north front from z 0 to 1.5, is turned to the west side.
                assertTrue(hasBox(shape, 0, 6, 6.5, 1.5, 8, 9.5));
                // This box spans x 5 to 13 and z 3 to 13 looking EAST, and x 3 to 13 and z 3 to 11
                // looking NORTH. It is the same footprint turned a quarter.
                assertTrue(hasBox(shape, 5, 2, 3, 13, 9, 13));
            } else {
                assertTrue(hasBox(shape, 6.5, 6, 14.5, 9.5, 8, 16));
                assertTrue(hasBox(shape, 3, 2, 3, 13, 9, 11));
            }
        }
    }

    @Test
    void usingABankOpensItsMenuAndTheScreenShowsWhatEachTierCanWithdraw() {
        account.add(CoinTier.ARGENT, 12);
        account.add(CoinTier.BRONZE, 5);
        openBank();
        assertTrue(Play.screen() instanceof BankScreen);
        // 1205 bronze shows capped, 12 argent, no or and no platine.
        assertEquals(List.of("1k+", "12", "0", "0", "Banque"), Play.screenText().lines().toList());
    }

    @Test
    void coinsPutOnTheirTierSlotOrShiftClickedAreCreditedAndOthersRefused() {
        BankMenu menu = openBank();
        menu.m_142503_(new ItemStack(coin(ARGENT), 2));
        // A PICKUP click with argent on the cursor tries to place it in the BRONZE deposit slot,
        // which refuses it, so both coins stay on the cursor.
        menu.m_150399_(BRONZE, 0, ClickType.PICKUP, player);
        player.m_150109_().m_6836_(10, new ItemStack(ModItems.BANK_ITEM.get(), 1));
        // Menu index 4 maps to inventory slot 9, so index 5 is slot 10. Shift-clicking the bank
        // item there leaves it in place.
        menu.m_150399_(FIRST_INVENTORY_SLOT + 1, 0, ClickType.QUICK_MOVE, player);
        Host.settle();
        assertEquals(2, menu.m_142621_().m_41613_());
        assertEquals(1, player.m_150109_().m_8020_(10).m_41613_());
        assertArrayEquals(new int[4], coins(account));

        menu.m_142503_(new ItemStack(coin(OR), 3));
        menu.m_150399_(OR, 0, ClickType.PICKUP, player);
        player.m_150109_().m_6836_(9, new ItemStack(coin(ARGENT), 5));
        menu.m_150399_(FIRST_INVENTORY_SLOT, 0, ClickType.QUICK_MOVE, player);
        Host.settle();
        assertTrue(menu.m_142621_().m_41619_());
        assertFalse(menu.f_38839_.get(OR).m_6657_() || menu.f_38839_.get(ARGENT).m_6657_());
        assertArrayEquals(new int[]{0, 5, 3, 0}, coins(account));
        BankMenu clientMenu = (BankMenu) Host.client().f_91074_.f_36096_;
        // Withdrawable argent counts the whole balance: 3 or are worth 300 argent, plus 5 gives
        // 305. The client's copy of the menu holds this after settle.
        assertEquals(305, clientMenu.getWithdrawable(CoinTier.ARGENT));
        assertEquals(3, clientMenu.getWithdrawable(CoinTier.OR));
    }

    @Test
    void aClickWithdrawsOneAndShiftClickUpTo64BreakingLargerCoins() {
        account.add(CoinTier.OR, 1);
        BankMenu menu = openBank();
        menu.m_150399_(ARGENT, 0, ClickType.PICKUP, player);
        assertSame(coin(ARGENT), menu.m_142621_().m_41720_());
        // The cursor holds argent, so the bronze goes to the inventory.
        menu.m_150399_(BRONZE, 0, ClickType.QUICK_MOVE, player);
        assertEquals(64, held(coin(BRONZE)));
        // The click broke the one or into 100 argent and took 1, leaving 99. The shift-click then
        // broke 1 argent into 100 bronze and took 64, leaving 36 bronze and 98 argent.
        assertArrayEquals(new int[]{36, 98, 0, 0}, coins(account));
    }

    @Test
    void anEmptyAccountGivesNothingAndCoinsThatDoNotFitAreCreditedBack() {
        BankMenu menu = openBank();
        menu.m_150399_(OR, 0, ClickType.QUICK_MOVE, player);
        // With an empty account, a shift-click withdraws nothing and the cursor stays empty.
        assertTrue(menu.m_142621_().m_41619_());
        assertEquals(0, held(coin(OR)));

        account.add(CoinTier.OR, 2);
        fillInventory();
        menu.m_142503_(new ItemStack(coin(ARGENT), 1));
        menu.m_150399_(OR, 0, ClickType.QUICK_MOVE, player);
        // With the inventory full and the cursor busy, the withdrawn or have nowhere to go, so the
        // balance ends where it began, at 2 or.
        assertArrayEquals(new int[]{0, 0, 2, 0}, coins(account));
    }

    @Test
    void closingTheBankGivesBackCoinsLeftInItsSlotsOrDropsThem() {
        BankMenu menu = openBank();
        menu.m_142503_(new ItemStack(coin(PLATINE), 2));
        menu.m_150399_(PLATINE, 0, ClickType.PICKUP, player);
        // Closing the screen with platine still in its deposit slot returns the coins to the
        // inventory without crediting them.
        Play.screen().m_7379_();
        Host.settle();
        assertNull(player.f_36096_);
        assertEquals(2, held(coin(PLATINE)));
        assertArrayEquals(new int[4], coins(account));

        menu = openBank();
        fillInventory();
        menu.m_142503_(new ItemStack(coin(BRONZE), 5));
        menu.m_150399_(BRONZE, 0, ClickType.PICKUP, player);
        Play.screen().m_7379_();
        Host.settle();
        List<ItemStack> dropped = player.m_9236_().droppedItems;
        // With the inventory full, the five bronze are dropped into the world. Only the most
        // recent drop is checked.
        ItemStack last = dropped.get(dropped.size() - 1);
        assertEquals(5, last.m_41613_());
        assertSame(coin(BRONZE), last.m_41720_());
    }

    @Test
    void accountsComeBackAfterTheWorldIsSavedAndLoadedWithWhatAnOpenBankChangedAfterASave() {
        account.add(CoinTier.OR, 2);
        BankMenu menu = openBank();
        Host.saveWorld();
        menu.m_142503_(new ItemStack(coin(ARGENT), 3));
        menu.m_150399_(ARGENT, 0, ClickType.PICKUP, player);
        Host.settle();
        menu.m_150399_(OR, 0, ClickType.PICKUP, player);
        Host.restartServer();
        // The save came after 2 or were added. Depositing 3 argent and withdrawing one or happened
        // later, yet after the restart the account holds 3 argent and 1 or.
        assertArrayEquals(new int[]{0, 3, 1, 0}, coins(BankSavedData.get(Host.server().m_129783_()).getAccount(player.m_20148_())));
    }

    @Test
    void exchangeAllUpCarriesEachHundredToTheNextTier() {
        BankAccount account = new BankAccount();
        account.add(CoinTier.BRONZE, 10250);
        account.add(CoinTier.ARGENT, 99);
        account.exchangeAllUp();
        // 10250 bronze carry 102 to argent and leave 50. Then 99 + 102 = 201 argent carry 2 to or
        // and leave 1.
        assertArrayEquals(new int[]{50, 1, 2, 0}, coins(account));
    }

    @Test
    void maxWithdrawableCountsTheWholeBalanceRoundedDownAndCapped() {
        BankAccount account = new BankAccount();
        account.add(CoinTier.BRONZE, 199);
        account.add(CoinTier.ARGENT, 1);
        // 199 bronze plus 1 argent are 299 bronze: 2 argent rounded down, and 0 or.
        assertEquals(2, account.maxWithdrawable(CoinTier.ARGENT));
        assertEquals(0, account.maxWithdrawable(CoinTier.OR));
        account.add(CoinTier.PLATINE, Integer.MAX_VALUE);
        // Integer.MAX_VALUE platine are worth far more bronze than an int holds, so the result is
        // capped.
        assertEquals(Integer.MAX_VALUE, account.maxWithdrawable(CoinTier.BRONZE));
    }

    @Test
    void ensureAvailableBreaksLargerCoinsAndFailsWithoutThem() {
        BankAccount account = new BankAccount();
        account.add(CoinTier.PLATINE, 1);
        assertTrue(account.ensureAvailable(CoinTier.BRONZE, 1));
        // Breaking down from platine passes one coin through each tier: platine 1 to 0, or 100
        // less 1 is 99, argent the same, and bronze 100.
        assertArrayEquals(new int[]{100, 99, 99, 0}, coins(account));

        BankAccount small = new BankAccount();
        small.add(CoinTier.BRONZE, 150);
        // 150 bronze are worth 1.5 argent, but ensureAvailable only breaks larger coins and never
        // joins smaller ones, so it fails.
        assertFalse(small.ensureAvailable(CoinTier.ARGENT, 1));
    }

    @Test
    void payRefusesWithNothingChangedOrTakesTheCostMakingChange() {
        BankAccount account = new BankAccount();
        account.add(CoinTier.BRONZE, 99);
        // 99 bronze are worth less than 1 argent, which is 100 bronze, so pay refuses and the
        // balance stays the same.
        assertFalse(account.pay(new int[]{0, 1, 0, 0}));
        assertArrayEquals(new int[]{99, 0, 0, 0}, coins(account));

        account.add(CoinTier.OR, 1);
        assertTrue(account.pay(new int[]{149, 1, 0, 0}));
        // 10099 - 249 bronze leave 9850: 98 argent and 50 bronze.
        assertArrayEquals(new int[]{50, 98, 0, 0}, coins(account));
    }
}
