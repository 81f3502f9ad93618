/*
 * Drives the trading table's shop through Host as real players would, then checks the server-side
 * results. Before each test, a fresh owner places a table with TradingTableTest.placeTable and is
 * made its owner directly. Each test opens the ShopScreen by using the block, presses buttons,
 * clicks or scrolls through Play, and sends packets as the player the client is connected as. It
 * then asserts on the block entity, the owner's or buyer's bank account and inventory counts.
 * Shift is a static flag on Screen, so it is cleared after every test. The last test round-trips
 * ShopData through a byte buffer.
 */
package com.daltavel.piecebanque;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.client.RestockScreen;
import com.daltavel.piecebanque.client.ShopScreen;
import com.daltavel.piecebanque.data.BankAccount;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.menu.RestockMenu;
import com.daltavel.piecebanque.network.C2SSetSellItemPacket;
import com.daltavel.piecebanque.network.C2SWithdrawShopMoneyPacket;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.network.ShopData;
import com.daltavel.piecebanque.registry.ModItems;

import java.util.Arrays;

import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShopTest {

    /**
     * The sale item id used in these tests; sell() pairs it with BANK_ITEM stacks in storage.
     */
    private static final ResourceLocation BANK_ID = ResourceLocation.fromNamespaceAndPath("piecebanque", "bank");
    /** Where ShopScreen lays things out on the host's 640-wide screen. */
    private static final int LEFT = 160, FIRST_ROW_Y = 58, COIN_Y = 90;

    /**
     * Set anew before each test; none of these fields carry over between tests.
     */
    private ServerPlayer owner;
    private BlockPos root;
    private TradingTableBlockEntity table;

    @BeforeEach
    void ownedTable() {
        // Play.join adds a running counter to the name, so every test gets a distinct player.
        owner = Play.join("Shopkeeper");
        root = TradingTableTest.placeTable(owner);
        table = TradingTableTest.table(root);
        // A table without an owner opens OwnerSelectScreen instead of the shop (see
        // TradingTableTest), so ownership is set here.
        table.setOwner(owner.m_20148_(), owner.m_36316_().getName());
    }

    @AfterEach
    void letGoOfShift() {
        // Without this, a test that ends with shift held would make the next test's "+" and "-"
        // presses step by ten.
        Screen.setShiftDown(false);
    }

    private void openShop(ServerPlayer player) {
        // From here on, screens, presses and sendToServer act as this player; settle lets the open
        // reach the client before the screen check.
        Host.connect(player);
        player.useBlock(root);
        Host.settle();
        assertTrue(Play.screen() instanceof ShopScreen);
    }

    /**
     * Stock is counted from matching items anywhere in storage (the ShopData test puts 9 items in
     * storage slot 5 and reads stock 9 for sale slot 2), so storage slot 0 is not tied to sale
     * slot 0.
     */
    private void sell(Item item, int stock) {
        table.setSellItem(0, BANK_ID);
        table.getStorage().m_6836_(0, new ItemStack(item, stock));
    }

    private static BankAccount account(ServerPlayer player) {
        return BankSavedData.get(Host.server().m_129783_()).getAccount(player.m_20148_());
    }

    /**
     * Sums counts over the 36 main inventory slots, so a purchase split across several stacks is
     * still counted in full.
     */
    private static int held(ServerPlayer player, Item item) {
        int total = 0;
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41720_() == item) total += stack.m_41613_();
        }
        return total;
    }

    @Test
    void theOwnerSeesThreeTabsACustomerTheBuyListAndAnOperatorSwitchesViews() {
        table.addMoney(CoinTier.OR, 4);
        openShop(owner);
        assertTrue(Play.hasButton("Acheter") && Play.hasButton("Vendre") && Play.hasButton("Argent"));

        // The customer sees only the buy list, and no view switch.
        openShop(Play.join("Customer"));
        assertFalse(Play.hasButton("Vendre") || Play.hasButton("Argent") || Play.hasButton("Vue : Joueur"));

        // Permission level 2 lets this player switch to the admin view without owning the table.
        ServerPlayer operator = Play.operator(Play.join("Moderator"));
        openShop(operator);
        assertFalse(Play.hasButton("Vendre"));
        Play.press("Vue : Joueur");
        assertTrue(Play.hasButton("Vue : Admin") && Play.hasButton("Vendre"));
        Play.press("Argent");
        // The cash tab draws the or count, 4, as a line of its own.
        assertTrue(Play.screenText().lines().anyMatch("4"::equals));
        // LEFT + 190 = 350, the same x the cash test computes for the or coin as 640 / 2 - 90 + 2
        // * 60. Neither this click nor the raw withdraw packet below moves any coin for a
        // non-owner.
        Play.clickAt(LEFT + 190, COIN_Y);
        NetworkHandler.CHANNEL.sendToServer(new C2SWithdrawShopMoneyPacket(root, CoinTier.OR.index(), 1));
        Host.settle();
        assertEquals(4, table.getMoney(CoinTier.OR));
        assertEquals(0, held(operator, ModItems.COIN_OR.get()));
    }

    @Test
    void defineItemSetsTheSlotFromTheHeldItemWithPricesAtZero() {
        ResourceLocation argent = ResourceLocation.fromNamespaceAndPath("piecebanque", "coin_argent");
        table.setSellItem(0, BANK_ID);
        // A price set beforehand shows that defining the item resets prices to zero.
        table.setPrice(1, CoinTier.OR, 5);
        Play.hold(owner, ModItems.COIN_ARGENT.get(), 3);
        openShop(owner);
        Play.press("Vendre");
        // Slot 0 already sells BANK_ID, and the assertions expect slot 1 to take the held item.
        Play.press("Définir l'objet");
        assertEquals(argent, table.getSellItem(1));
        assertEquals(0, table.getPrice(1, CoinTier.OR));
        // Defining only reads the held stack; all 3 coins stay in hand.
        assertEquals(3, owner.m_21205_().m_41613_());

        table.setPrice(1, CoinTier.OR, 5);
        // An empty hand (amount 0) must leave the slot and its price of 5 unchanged.
        Play.hold(owner, ModItems.COIN_ARGENT.get(), 0);
        NetworkHandler.CHANNEL.sendToServer(new C2SSetSellItemPacket(root, 1));
        ServerPlayer customer = Play.join("Customer");
        Play.hold(customer, ModItems.COIN_OR.get(), 1);
        // Sent as the customer, who is not the owner; both packets are handled at the settle below
        // and neither changes slot 1.
        NetworkHandler.CHANNEL.sendToServer(new C2SSetSellItemPacket(root, 1));
        Host.settle();
        assertEquals(argent, table.getSellItem(1));
        assertEquals(5, table.getPrice(1, CoinTier.OR));
    }

    @Test
    void pricesMoveByOneByTenWithShiftOrTheWheelWithin0To64() {
        Play.hold(owner, ModItems.BANK_ITEM.get(), 1);
        openShop(owner);
        Play.press("Vendre");
        Play.press("Définir l'objet");
        Play.press("+");
        // The first price column is bronze and one click adds 1.
        assertEquals(1, table.getPrice(0, CoinTier.BRONZE));
        Screen.setShiftDown(true);
        // Shift makes each step 10: 1 + 7 * 10 = 71, capped at 64; one shifted "-" then gives 54.
        for (int i = 0; i < 7; i++) Play.press("+");
        assertEquals(64, table.getPrice(0, CoinTier.BRONZE));
        Play.press("-");
        assertEquals(54, table.getPrice(0, CoinTier.BRONZE));

        // The wheel over the or column of the first row, whose price columns start at LEFT + 196.
        double orColumn = LEFT + 196 + 2 * 65 + 30;
        // With shift still held this adds 10; the unshifted scroll after it adds 1, giving 11.
        // orColumn is 160 + 196 + 130 + 30 = 516, inside the third price column.
        Play.screen().m_6050_(orColumn, FIRST_ROW_Y + 5, 1);
        Screen.setShiftDown(false);
        Play.screen().m_6050_(orColumn, FIRST_ROW_Y + 5, 1);
        Host.settle();
        assertEquals(11, table.getPrice(0, CoinTier.OR));
        Screen.setShiftDown(true);
        // Two shifted steps down: 11 - 10 = 1, then 1 - 10 clamps at 0.
        Play.screen().m_6050_(orColumn, FIRST_ROW_Y + 5, -1);
        Play.screen().m_6050_(orColumn, FIRST_ROW_Y + 5, -1);
        Host.settle();
        assertEquals(0, table.getPrice(0, CoinTier.OR));
    }

    @Test
    void restockOpensTheStorageWhichTakesOnlyItemsOnSaleAndThenTheShopComesBack() {
        table.setSellItem(0, BANK_ID);
        openShop(owner);
        Play.press("Vendre");
        Play.press("Stock");
        assertTrue(Play.screen() instanceof RestockScreen);
        // The open server-side container, whose slot numbers the quick moves below use.
        RestockMenu menu = (RestockMenu) owner.f_36096_;
        owner.m_150109_().m_6836_(9, new ItemStack(ModItems.BANK_ITEM.get(), 10));
        owner.m_150109_().m_6836_(10, new ItemStack(ModItems.COIN_OR.get(), 2));
        // The storage's 27 slots come first, then the inventory from its index 9.
        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, owner);
        // Inventory index 10 holds or coins, which are not on sale, so storage refuses them and
        // both stay in the inventory.
        menu.m_150399_(28, 0, ClickType.QUICK_MOVE, owner);
        assertEquals(10, table.getStock(0));
        assertEquals(2, held(owner, ModItems.COIN_OR.get()));

        // Closing the restock screen clears the server menu and reopens the shop, whose stock line
        // now reads the 10 moved in.
        Play.screen().m_7379_();
        Host.settle();
        assertNull(owner.f_36096_);
        assertTrue(Play.screen() instanceof ShopScreen);
        assertTrue(Play.screenText().contains("Max : 10"));
    }

    @Test
    void aCustomerBuysAQuantityPaidFromTheBankAccountOrIsToldTheyAreTooPoor() {
        sell(ModItems.BANK_ITEM.get(), 4);
        // Each item costs 30 argent and 50 bronze, and the cash keeps each tier apart: 3 items
        // bring 90 argent and 150 bronze.
        table.setPrice(0, CoinTier.ARGENT, 30);
        table.setPrice(0, CoinTier.BRONZE, 50);
        ServerPlayer customer = Play.join("Customer");
        account(customer).add(CoinTier.OR, 1);
        openShop(customer);
        // Selects the first row of the buy list; the two presses then take the cart from 1 to 3.
        Play.clickAt(LEFT + 10, FIRST_ROW_Y + 10);
        Play.press("+");
        Play.press("+");
        Play.press("Payer");
        // 3 x (30 argent + 50 bronze) from 10000 bronze leaves 850: 8 argent and 50 bronze.
        assertArrayEquals(new int[]{850, 8, 0, 0},
                Arrays.stream(CoinTier.VALUES).mapToInt(account(customer)::maxWithdrawable).toArray());
        assertEquals(3, held(customer, ModItems.BANK_ITEM.get()));
        assertEquals(90, table.getMoney(CoinTier.ARGENT));
        assertEquals(150, table.getMoney(CoinTier.BRONZE));
        assertEquals(1, table.getStock(0));
        // The cart keeps 3 over a stock of 1; "-" brings it within 1..1.
        Play.press("-");
        assertTrue(Play.screenText().lines().anyMatch("1"::equals));

        // Whatever quantity shift-"+" reaches, even one item costs 3000 + 50 = 3050 bronze, more
        // than the 850 left, so payment is refused and stock and balance stay as they were.
        Screen.setShiftDown(true);
        Play.press("+");
        Play.press("Payer");
        assertEquals("Vous n'avez pas assez de pièces.", customer.messages.get(customer.messages.size() - 1).getString());
        assertEquals(1, table.getStock(0));
        assertEquals(850, account(customer).maxWithdrawable(CoinTier.BRONZE));
    }

    @Test
    void theOwnerTakesOneOrShift64CoinsOfATierOutOfTheCashNeverMoreThanItHolds() {
        table.addMoney(CoinTier.OR, 70);
        openShop(owner);
        Play.press("Argent");
        // 640 / 2 - 90 + 2 * 60 = 350: coins are 60 apart from x 230, with or third.
        double orCoin = 640 / 2 - 90 + 2 * 60;
        Play.clickAt(orCoin, COIN_Y);
        assertEquals(69, table.getMoney(CoinTier.OR));
        Screen.setShiftDown(true);
        // Shift takes up to 64: 69 leaves 5, then the next click takes only those 5, never going
        // below zero.
        Play.clickAt(orCoin, COIN_Y);
        Play.clickAt(orCoin, COIN_Y);
        assertEquals(0, table.getMoney(CoinTier.OR));
        assertEquals(70, held(owner, ModItems.COIN_OR.get()));
    }

    @Test
    void shopDataReadBackKeepsEveryFieldEmptySlotsIncluded() {
        table.setSellItem(2, BANK_ID);
        table.getStorage().m_6836_(5, new ItemStack(ModItems.BANK_ITEM.get(), 9));
        table.setPrice(2, CoinTier.PLATINE, 7);
        table.addMoney(CoinTier.ARGENT, 12);
        // The two true flags come back as isOwner and canManage.
        ShopData data = ShopData.of(table, true, true);
        // Set after building so that these fields are checked through encode and decode too.
        data.ownerColor = 0x123456;
        data.buyerBalance[CoinTier.OR.index()] = 42;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        data.encode(buf);
        ShopData read = ShopData.decode(buf);
        assertEquals(owner.m_36316_().getName(), read.ownerName);
        assertEquals(0x123456, read.ownerColor);
        assertTrue(read.isOwner && read.canManage);
        // Five sale slots, and the empty ones come back as null.
        assertArrayEquals(new ResourceLocation[]{null, null, BANK_ID, null, null}, read.itemIds);
        assertArrayEquals(new int[]{0, 0, 9, 0, 0}, read.stock);
        assertArrayEquals(data.prices, read.prices);
        assertEquals(7, read.prices[2][CoinTier.PLATINE.index()]);
        // Arrays are indexed by CoinTier.index(): argent at 1, or at 2, platine in the last place.
        assertArrayEquals(new int[]{0, 12, 0, 0}, read.money);
        assertArrayEquals(new int[]{0, 0, 42, 0}, read.buyerBalance);
    }
}
