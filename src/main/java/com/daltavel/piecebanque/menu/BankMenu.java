/*
 * Runs a bank screen with one deposit slot per coin tier (menu slots 0 to 3, matching tier
 * indices) followed by the player's 27 inventory and 9 hotbar slots. On the server each broadcast
 * moves coins from the deposit slots into the player's account, recomputes the withdrawable amount
 * per tier and sends it to that player when it changed. The client stores the values through
 * applyBalances for display. Clicking a coin slot with nothing depositable withdraws instead.
 * Account work needs serverAccount, which is null on the client, so those paths do nothing there.
 */
package com.daltavel.piecebanque.menu;

import com.daltavel.piecebanque.data.BankAccount;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.item.CoinItem;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.network.S2CBankBalancePacket;
import com.daltavel.piecebanque.registry.ModItems;
import com.daltavel.piecebanque.registry.ModMenuTypes;

import java.util.Arrays;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

public class BankMenu extends AbstractContainerMenu {

    private static final int COIN_SLOT_Y = 24;
    private static final int PLAYER_INV_Y = 66;
    private static final int PLAYER_HOTBAR_Y = 124;

    /**
     * Holds coins only until the next broadcast empties them into the account; slot i takes tier
     * i.
     */
    private final Container coinInput = new SimpleContainer(CoinTier.VALUES.length);

    private final Player player;
    private final BankAccount serverAccount;
    /**
     * On the server the last computed withdrawable amounts, on the client the last ones received.
     */
    private final int[] displayBalances = new int[CoinTier.VALUES.length];
    private final int[] lastSentBalances;

    public BankMenu(int containerId, Inventory playerInventory, Player player) {
        super(ModMenuTypes.BANK_MENU.get(), containerId);
        this.player = player;

        if (!player.m_9236_().f_46443_) {
            ServerLevel overworld = ((ServerPlayer) player).f_8924_.m_129783_();
            // The account is looked up once, in the overworld's saved data by player UUID, and
            // kept for the menu's life.
            this.serverAccount = BankSavedData.get(overworld).getAccount(player.m_20148_());
        } else {
            this.serverAccount = null;
        }
        this.lastSentBalances = new int[CoinTier.VALUES.length];
        // Starting at Integer.MIN_VALUE makes the first broadcast differ from any other balance,
        // so the opening balances get sent.
        Arrays.fill(lastSentBalances, Integer.MIN_VALUE);

        int slotSpacing = 38;
        int startX = 26;
        // Coin slots sit at x = 26, 64, 102 and 140 for tiers 0 to 3, and are added first so their
        // menu slot ids equal tier indices.
        for (CoinTier tier : CoinTier.VALUES) {
            m_38897_(new CoinSlot(coinInput, tier.index(), startX + tier.index() * slotSpacing, COIN_SLOT_Y, tier));
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9 to 35 fill three rows at y 66, 84 and 102; hotbar indices 0
                // to 8 follow at y 124.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, PLAYER_INV_Y + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, PLAYER_HOTBAR_Y));
        }
    }

    /**
     * Client-side constructor: the extra data is unused and the player is the inventory's owner.
     */
    public BankMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, playerInventory.f_35978_);
    }

    public int getWithdrawable(CoinTier tier) {
        return this.displayBalances[tier.index()];
    }

    /**
     * Copies only as many entries as both arrays share, so a short array leaves the remaining
     * tiers unchanged.
     */
    public void applyBalances(int[] balances) {
        System.arraycopy(balances, 0, this.displayBalances, 0, Math.min(balances.length, this.displayBalances.length));
    }

    /**
     * Only menu slots 0 to 3 map to a tier; any other id, including negative ones, gives null.
     */
    private CoinTier coinTierForSlot(int slotId) {
        return slotId >= 0 && slotId < CoinTier.VALUES.length ? CoinTier.VALUES[slotId] : null;
    }

    private static boolean isCoinOfTier(ItemStack stack, CoinTier tier) {
        return stack.m_41720_() instanceof CoinItem coinItem && coinItem.getTier() == tier;
    }

    @Override
    public void m_150399_(int slotId, int dragType, ClickType clickType, Player player) {
        // On a coin slot a shift-click withdraws up to 64, and a plain click deposits through the
        // default handling only when the cursor holds a same-tier coin stack below its max size;
        // otherwise it withdraws one coin. Example: with 64 BRONZE on the cursor, clicking the
        // BRONZE slot withdraws one. Other click types and other slots use the default handling.
        CoinTier tier = coinTierForSlot(slotId);
        if (tier != null && (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE)) {
            if (clickType == ClickType.QUICK_MOVE) {
                withdrawByClick(tier, 64, player);
            } else {
                ItemStack carried = m_142621_();
                boolean depositIntent = !carried.m_41619_()
                        && isCoinOfTier(carried, tier)
                        && carried.m_41613_() < carried.m_41741_();
                if (depositIntent) {
                    super.m_150399_(slotId, dragType, clickType, player);
                } else {
                    withdrawByClick(tier, 1, player);
                }
            }
        } else {
            super.m_150399_(slotId, dragType, clickType, player);
        }
    }

    private void withdrawByClick(CoinTier tier, int amount, Player player) {
        if (serverAccount == null) {
            return;
        }
        serverAccount.exchangeAllUp();
        int actual = Math.min(amount, serverAccount.maxWithdrawable(tier));
        // Coins are only created after the account has given them up; any failed check leaves
        // account and cursor untouched.
        if (actual <= 0 || !serverAccount.ensureAvailable(tier, actual) || !serverAccount.remove(tier, actual)) {
            return;
        }
        markAccountChanged();

        Item coinItem = ModItems.byTier(tier).get();
        // Coins go onto an empty cursor, merge into a matching cursor stack with room, or else
        // into the inventory, where whatever does not fit is credited back. Example: 60 ARGENT on
        // the cursor plus a 64 withdrawal exceeds 64, so the coins go to the inventory; if 20 fit,
        // 44 return to the account.
        ItemStack carried = m_142621_();
        if (carried.m_41619_()) {
            m_142503_(new ItemStack(coinItem, actual));
        } else if (carried.m_41720_() == coinItem && carried.m_41613_() + actual <= carried.m_41741_()) {
            carried.m_41769_(actual);
            m_142503_(carried);
        } else {
            ItemStack toGive = new ItemStack(coinItem, actual);
            player.m_150109_().m_36054_(toGive);
            if (!toGive.m_41619_()) {
                serverAccount.add(tier, toGive.m_41613_());
            }
        }
        m_38946_();
    }

    /** The account was taken once, at opening, so the saved data is told of each later change. */
    private void markAccountChanged() {
        // The ServerPlayer cast holds because callers only run with an account, which is set only
        // on the server.
        BankSavedData.get(((ServerPlayer) player).f_8924_.m_129783_()).m_77762_();
    }

    @Override
    public void m_38946_() {
        // Deposits come before the recompute so the balance sent includes coins just placed;
        // emptying the slot keeps them from being counted again next broadcast. Example: 30 BRONZE
        // in slot 0 add 30 to the account and clear the slot.
        if (serverAccount != null) {
            for (CoinTier tier : CoinTier.VALUES) {
                ItemStack stack = coinInput.m_8020_(tier.index());
                if (!stack.m_41619_() && isCoinOfTier(stack, tier)) {
                    serverAccount.add(tier, stack.m_41613_());
                    coinInput.m_6836_(tier.index(), ItemStack.f_41583_);
                    markAccountChanged();
                }
            }
            boolean changed = false;
            for (CoinTier tier : CoinTier.VALUES) {
                int fresh = serverAccount.maxWithdrawable(tier);
                displayBalances[tier.index()] = fresh;
                if (fresh != lastSentBalances[tier.index()]) {
                    changed = true;
                }
            }
            if (changed && this.player instanceof ServerPlayer serverPlayer) {
                // The packet gets its own copy so later broadcasts that rewrite displayBalances
                // cannot change what it carries.
                System.arraycopy(this.displayBalances, 0, this.lastSentBalances, 0, this.displayBalances.length);
                NetworkHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new S2CBankBalancePacket(this.displayBalances.clone()));
            }
        }
        // Called last so the emptied deposit slots reach the client too.
        super.m_38946_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // From a coin slot the stack moves to the player slots, filling from the last one
        // backward; from a player slot only a coin moves, and only into its own tier's slot. An
        // empty return means nothing moved; otherwise a copy of the original stack is returned
        // after the source slot is cleared or marked changed.
        Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copy = sourceStack.m_41777_();
        int coinSlotCount = CoinTier.VALUES.length;

        if (index < coinSlotCount) {
            if (!this.m_38903_(sourceStack, coinSlotCount, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Les pieces n'entrent que dans leur propre slot : tout autre item reste sans effet.
            CoinTier tier = tierOf(sourceStack);
            if (tier == null || !this.m_38903_(sourceStack, tier.index(), tier.index() + 1, false)) {
                return ItemStack.f_41583_;
            }
        }
        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        return copy;
    }

    private CoinTier tierOf(ItemStack stack) {
        return stack.m_41720_() instanceof CoinItem coinItem ? coinItem.getTier() : null;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid wherever the player is.
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // On the server, coins still in the deposit slots at closing go back to the inventory,
        // what it cannot take is dropped, and each slot is emptied so nothing is returned twice.
        if (!player.m_9236_().f_46443_) {
            for (CoinTier tier : CoinTier.VALUES) {
                ItemStack left = coinInput.m_8020_(tier.index());
                if (!left.m_41619_()) {
                    if (!player.m_150109_().m_36054_(left)) {
                        player.m_36176_(left, false);
                    }
                    coinInput.m_6836_(tier.index(), ItemStack.f_41583_);
                }
            }
        }
    }
}
