/*
 * Tests the trading table block: placement as a 2 x 2 group of cells, the limit of one table per
 * player with operators exempt, and breaking any cell. It also covers choosing an owner through
 * OwnerSelectScreen, the owner name drawn above the table in the rank colour, and state coming
 * back after a restart and on a joining client. Play provides the players and fresh positions, and
 * RankData supplies rank colours. placeTable and table are shared with ShopTest, which relies on
 * placeTable putting the root at the returned position.
 */
package com.daltavel.piecebanque;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.piecebanque.block.TradingTableBlock;
import com.daltavel.piecebanque.block.TradingTableBlock.Half;
import com.daltavel.piecebanque.block.TradingTableBlock.Part;
import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.client.OwnerSelectScreen;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.data.TradingTableLimitData;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.menu.RestockMenu;
import com.daltavel.piecebanque.network.C2SChooseOwnerPacket;
import com.daltavel.piecebanque.network.C2SOpenRestockPacket;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.registry.ModBlocks;
import com.daltavel.piecebanque.registry.ModItems;
import com.daltavel.rankandpermission.data.Rank;
import com.daltavel.rankandpermission.data.RankData;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.standin.Host;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class TradingTableTest {

    private static final ResourceLocation BRONZE_ID = ResourceLocation.fromNamespaceAndPath("piecebanque", "coin_bronze");
    private static final ResourceLocation BANK_ID = ResourceLocation.fromNamespaceAndPath("piecebanque", "bank");

    /** Placed by a player facing south, so the table faces north and grows east and up from pos. */
    static BlockPos placeTable(ServerPlayer player) {
        // A fresh position keeps this table clear of every other test's table.
        BlockPos pos = Play.freshPos();
        player.facing = Direction.SOUTH;
        Play.hold(player, ModItems.TRADING_TABLE_ITEM.get(), 1);
        // The result is not checked here; tests that expect a refusal call placeHeld themselves.
        player.placeHeld(pos);
        return pos;
    }

    /**
     * Reads the block entity at the root cell of the server level and casts it, so root must hold
     * a table.
     */
    static TradingTableBlockEntity table(BlockPos root) {
        return (TradingTableBlockEntity) Host.server().m_129783_().m_7702_(root);
    }

    /**
     * The newest chat message the server sent this player.
     */
    private static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void aTableFillsTwoByTwoCellsWhenThereIsRoomAndOnePerPlayerUnlessOperator() {
        ServerPlayer player = Play.join("Seller");
        Level level = player.m_9236_();
        BlockPos blocked = Play.freshPos();
        // Occupies the upper east cell, one of the four the table needs, with flags 3.
        level.m_7731_(blocked.m_121945_(Direction.EAST).m_7494_(), ModBlocks.BANK.get().m_49966_(), 3);
        player.facing = Direction.SOUTH;
        Play.hold(player, ModItems.TRADING_TABLE_ITEM.get(), 1);
        // One blocked cell refuses the whole table, and the root cell stays air.
        assertEquals(InteractionResult.FAIL, player.placeHeld(blocked));
        assertTrue(level.m_8055_(blocked).m_60713_(Blocks.AIR));

        BlockPos root = placeTable(player);
        BlockPos secondary = root.m_121945_(Direction.EAST);
        // Cells in order lower root, lower east, upper root, upper east: the root column is
        // PRIMARY, the east column SECONDARY, and the first two are the lower half.
        BlockPos[] cells = {root, secondary, root.m_7494_(), secondary.m_7494_()};
        Part[] parts = {Part.PRIMARY, Part.SECONDARY, Part.PRIMARY, Part.SECONDARY};
        for (int i = 0; i < 4; i++) {
            BlockState state = level.m_8055_(cells[i]);
            assertEquals(Direction.NORTH, state.m_61143_(TradingTableBlock.FACING));
            assertEquals(parts[i], state.m_61143_(TradingTableBlock.PART));
            assertEquals(i < 2 ? Half.LOWER : Half.UPPER, state.m_61143_(TradingTableBlock.HALF));
        }

        // The item refuses a second table...
        BlockPos second = Play.freshPos();
        // Loads the hand again for a second attempt.
        Play.hold(player, ModItems.TRADING_TABLE_ITEM.get(), 1);
        assertEquals(InteractionResult.FAIL, player.placeHeld(second));
        assertEquals("Vous avez déjà placé une table de commerce.", lastMessage(player));
        // ...and so does the block, when placed some other way: it is removed and the item handed back.
        player.messages.clear();
        // A plain BlockItem skips the table item's own check, so the block itself must notice the
        // limit.
        new BlockItem(ModBlocks.TRADING_TABLE.get(), new Item.Properties())
                .m_40576_(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, second));
        assertTrue(level.m_8055_(second).m_60713_(Blocks.AIR));
        assertSame(ModItems.TRADING_TABLE_ITEM.get(), player.m_21205_().m_41720_());
        // The one item comes back to the hand.
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals("Vous avez déjà placé une table de commerce.", lastMessage(player));

        ServerPlayer operator = Play.operator(Play.join("Admin"));
        // Permission level 2 places twice; the second placement still yields a table.
        placeTable(operator);
        assertTrue(level.m_8055_(placeTable(operator)).m_60734_() instanceof TradingTableBlock);
    }

    @Test
    void breakingAnyCellRemovesTheTableSpillsItPaysTheOwnerAndFreesThePlacer() {
        ServerPlayer owner = Play.join("Owner");
        ServerPlayer placer = Play.join("Placer");
        // The placer is not the owner, so the checks can tell who gets paid and who is freed.
        BlockPos root = placeTable(placer);
        TradingTableBlockEntity table = table(root);
        table.setOwner(owner.m_20148_(), owner.m_36316_().getName());
        table.getStorage().m_6836_(3, new ItemStack(ModItems.COIN_BRONZE.get(), 7));
        table.addMoney(CoinTier.OR, 5);

        // Breaks the upper east cell, not the root; the other three cells must go too.
        placer.breakBlock(root.m_121945_(Direction.EAST).m_7494_());
        Level level = placer.m_9236_();
        for (BlockPos cell : List.of(root, root.m_121945_(Direction.EAST), root.m_7494_())) {
            assertTrue(level.m_8055_(cell).m_60713_(Blocks.AIR));
        }
        // The newest dropped stack is the 7 coins spilled from storage.
        ItemStack spilled = level.droppedItems.get(level.droppedItems.size() - 1);
        assertEquals(7, spilled.m_41613_());
        // The table's cash goes to the owner's bank account, not to the placer.
        assertEquals(5, BankSavedData.get(Host.server().m_129783_()).getAccount(owner.m_20148_()).maxWithdrawable(CoinTier.OR));
        assertFalse(TradingTableLimitData.get(Host.server().m_129783_()).hasPlaced(placer.m_20148_()));
        BlockPos again = placeTable(placer);
        assertTrue(level.m_8055_(again).m_60734_() instanceof TradingTableBlock);
        // A table removed without a player's break, as by an explosion, frees the placer too.
        level.m_7471_(again, false);
        // The removal with flag false frees the placer just as a break does.
        assertTrue(level.m_8055_(placeTable(placer)).m_60734_() instanceof TradingTableBlock);
    }

    @Test
    void anUnownedTableLetsThePlacerChooseAnOnlineOrKnownPlayerAsOwner() {
        Host.restartServer();
        ServerPlayer seller = Play.join("Seller");
        // The rank colour is what the table takes as owner colour once the seller is chosen.
        RankData.get(Host.server()).setPlayerRank(seller.m_20148_(), new Rank("VIP", 0x55FF55));
        ServerPlayer placer = Play.join("Placer");
        BlockPos root = placeTable(placer);
        // Using the upper cell of an unowned table also opens the owner choice for its placer.
        placer.useBlock(root.m_7494_());
        Host.settle();
        assertTrue(Play.screen() instanceof OwnerSelectScreen);
        GuiGraphics drawn = Host.client().renderScreen(-1, -1);
        // The row is found by its drawn name, and the click lands on the position where that text
        // was drawn.
        GuiGraphics.Drawn sellerRow = drawn.drawn.stream()
                .filter(d -> seller.m_36316_().getName().equals(d.text())).findFirst().orElseThrow();
        assertTrue(drawn.text().contains(placer.m_36316_().getName()));
        Play.clickAt(sellerRow.x(), sellerRow.y());
        assertNull(Play.screen());
        assertEquals(seller.m_20148_(), table(root).getOwnerId());
        assertEquals(0x55FF55, table(root).getOwnerColor());

        // An owned table is not given to another.
        NetworkHandler.CHANNEL.sendToServer(new C2SChooseOwnerPacket(root, false, placer.m_20148_(), null));
        Host.settle();
        assertEquals(seller.m_20148_(), table(root).getOwnerId());

        ServerPlayer typist = Play.join("Typist");
        BlockPos other = placeTable(typist);
        // A blank name keeps the screen open, an unknown name leaves the table unowned, and the
        // seller's name in upper case still matches the seller.
        for (String typed : List.of("   ", "Nobody", seller.m_36316_().getName().toUpperCase())) {
            typist.useBlock(other);
            Host.settle();
            // The name field is the screen's first child.
            EditBox name = (EditBox) Play.screen().children().get(0);
            name.m_94144_(typed);
            Play.press("Confirmer");
            if (typed.isBlank()) assertTrue(Play.screen() instanceof OwnerSelectScreen);
            if (typed.equals("Nobody")) assertFalse(table(other).hasOwner());
        }
        // The stored name keeps the seller's own spelling, not the typed upper case.
        assertEquals(seller.m_36316_().getName(), table(other).getOwnerName());
    }

    @Test
    void theOwnerNameFloatsAboveTheTableInTheRankColourRefreshedEvery100Ticks() {
        ServerPlayer owner = Play.join("Ranked");
        RankData ranks = RankData.get(Host.server());
        ranks.setPlayerRank(owner.m_20148_(), new Rank("Membre", 0x5555FF));
        // An unowned table, which must get no floating name.
        BlockPos unowned = placeTable(Play.join("Nobody"));
        BlockPos root = placeTable(owner);
        table(root).setOwner(owner.m_20148_(), owner.m_36316_().getName());
        ranks.setPlayerRank(owner.m_20148_(), new Rank("Noble", 0xFFAA00));
        // The colour set with the owner lasts 99 ticks; the change shows on tick 100.
        Host.tick(99);
        assertEquals(0x5555FF, table(root).getOwnerColor());
        Host.tick(1);
        assertEquals(0xFFAA00, table(root).getOwnerColor());

        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Host.client().renderBlockEntities(buffers);
        // Above the edge the two halves share: half a block east of the root's middle.
        Vector3f above = new Vector3f(root.getX() + 1f, root.getY() + 1.75f, root.getZ() + 0.5f);
        List<MultiBufferSource.BufferSource.Text> texts = buffers.drawn.stream()
                .filter(t -> t.pose().getTranslation(new Vector3f()).distance(above) < 1e-4).toList();
        // The name is drawn twice at that point, see-through first and then normal, in that order.
        assertEquals(List.of(Font.DisplayMode.SEE_THROUGH, Font.DisplayMode.NORMAL),
                texts.stream().map(MultiBufferSource.BufferSource.Text::mode).toList());
        assertTrue(texts.stream().allMatch(t -> t.text().equals(owner.m_36316_().getName()) && t.color() == 0xFFAA00));
        Vector3f aboveUnowned = new Vector3f(unowned.getX() + 1f, unowned.getY() + 1.75f, unowned.getZ() + 0.5f);
        // No text is drawn at the matching point above the unowned table.
        assertTrue(buffers.drawn.stream().noneMatch(t -> t.pose().getTranslation(new Vector3f()).distance(aboveUnowned) < 1e-4));
    }

    @Test
    void aTablesStateComesBackAfterARestartOnTheServerAndOnAJoiningClientsCopy() {
        ServerPlayer owner = Play.join("Keeper");
        RankData.get(Host.server()).setPlayerRank(owner.m_20148_(), new Rank("VIP", 0x55FF55));
        BlockPos root = placeTable(owner);
        TradingTableBlockEntity table = table(root);
        table.setOwner(owner.m_20148_(), owner.m_36316_().getName());
        table.setSellItem(1, BRONZE_ID);
        table.setSellItem(3, BANK_ID);
        table.setPrice(1, CoinTier.OR, 3);
        table.setPrice(3, CoinTier.BRONZE, 12);
        table.addMoney(CoinTier.ARGENT, 7);
        // Everything set above is saved here; the restock below happens after this save.
        Host.saveWorld();
        // After the autosave, only the restock menu changes the table.
        NetworkHandler.CHANNEL.sendToServer(new C2SOpenRestockPacket(root));
        Host.settle();
        RestockMenu menu = (RestockMenu) owner.f_36096_;
        // Moves 5 bronze coins and 2 bank items into storage through the menu, to match the sale
        // items of slots 1 and 3.
        owner.m_150109_().m_6836_(9, new ItemStack(ModItems.COIN_BRONZE.get(), 5));
        owner.m_150109_().m_6836_(10, new ItemStack(ModItems.BANK_ITEM.get(), 2));
        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, owner);
        menu.m_150399_(28, 0, ClickType.QUICK_MOVE, owner);

        // Loads the world again; all four cells and every field must come back.
        Host.restartServer();
        BlockPos secondary = root.m_121945_(Direction.EAST);
        for (BlockPos cell : List.of(root, secondary, root.m_7494_(), secondary.m_7494_())) {
            assertTrue(Host.server().m_129783_().m_8055_(cell).m_60734_() instanceof TradingTableBlock);
        }
        TradingTableBlockEntity loaded = table(root);
        assertEquals(owner.m_20148_(), loaded.getPlacerId());
        assertEquals(owner.m_20148_(), loaded.getOwnerId());
        assertEquals(0x55FF55, loaded.getOwnerColor());
        // Sale items per slot, with empty slots loaded as null.
        assertArrayEquals(new ResourceLocation[]{null, BRONZE_ID, null, BANK_ID, null},
                IntStream.range(0, 5).mapToObj(loaded::getSellItem).toArray());
        assertEquals(3, loaded.getPrice(1, CoinTier.OR));
        assertEquals(12, loaded.getPrice(3, CoinTier.BRONZE));
        assertEquals(7, loaded.getMoney(CoinTier.ARGENT));
        // Stock is counted per sale item, from the items moved in after the save.
        assertEquals(5, loaded.getStock(1));
        assertEquals(2, loaded.getStock(3));

        // A client joining after the restart receives its own copy of the table, with owner name
        // and colour.
        Play.join("Visitor");
        TradingTableBlockEntity client = (TradingTableBlockEntity) Host.clientLevel().m_7702_(root);
        assertEquals(owner.m_36316_().getName(), client.getOwnerName());
        assertEquals(0x55FF55, client.getOwnerColor());
    }
}
