package com.daltavel.piecebanque.blockentity;

import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.rank.RankLookup;
import com.daltavel.piecebanque.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Data model of a trading table. Each of its {@link #SLOT_COUNT} slots exposes:
 * <ul>
 *   <li>a <b>buyable item</b>;</li>
 *   <li>a <b>price in each coin tier</b>;</li>
 *   <li>the stock gathered from the physical storage, per item — buyable quantity is
 *       capped by what is actually in the storage.</li>
 * </ul>
 * The cashier's coins are pooled in a single balance per tier.
 */
public class TradingTableBlockEntity extends BlockEntity {

    /**
     * Array sizes and the saved Slots list all follow SLOT_COUNT. A load stops at whichever is
     * smaller, SLOT_COUNT or the list length.
     */
    public static final int SLOT_COUNT = 5;

    /**
     * Number of slots in the physical storage used for item stock.
     */
    public static final int STORAGE_SIZE = 27;

    /**
     * Default owner color (light grey), used until a seller is known.
     */
    private static final int DEFAULT_COLOR = 0xAAAAAA;

    /**
     * How often (in ticks) the server re-checks the seller's rank, to keep the owner color synced.
     */
    private static final int COLOR_REFRESH_INTERVAL = 100;

    /**
     * The player to whom the table belongs (null = no seller selected yet).
     */
    private UUID ownerId;

    /**
     * Seller name, kept for display even if the player is offline.
     */
    private String ownerName = "";

    /**
     * The seller's rank color, refreshed server-side every {@link #COLOR_REFRESH_INTERVAL} ticks.
     */
    private int ownerColor = DEFAULT_COLOR;
    /**
     * Not saved, so the refresh phase restarts after each load. It only advances while an owner is
     * set, because tickServer returns earlier otherwise.
     */
    private int tickCounter;

    /**
     * The player who placed the block.
     */
    private UUID placerId;

    /**
     * Item id sold in each of the 5 slots (null = empty slot).
     */
    private final ResourceLocation[] sellItem = new ResourceLocation[SLOT_COUNT];

    /**
     * Price for one item, per slot and per coin tier: prices[slot][tier.index()].
     */
    private final int[][] prices = new int[SLOT_COUNT][CoinTier.VALUES.length];

    /**
     * Coins paid by buyers and held by the cashier, per tier.
     */
    private final int[] money = new int[CoinTier.VALUES.length];

    /**
     * Physical storage from which the stock of each slot item is computed. It accepts ONLY
     * items currently on sale.
     */
    private final SimpleContainer storage = new SimpleContainer(STORAGE_SIZE) {
        // The check reads sellItem at call time. Removing an item from sale later leaves any
        // stacks of it already in storage where they are.
        @Override
        public boolean m_7013_(int index, ItemStack stack) {
            return isSellableItem(stack.m_41720_());
        }
    };

    public TradingTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRADING_TABLE.get(), pos, state);
    }

    public boolean hasOwner() {
        return ownerId != null;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Applies the given seller and resolves their color immediately.
     */
    public void setOwner(UUID ownerId, String ownerName) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        // Without f_58857_ or its m_7654_(), ownerColor keeps its old value until a later
        // tickServer refresh corrects it.
        if (this.f_58857_ != null && this.f_58857_.m_7654_() != null) {
            this.ownerColor = RankLookup.getColor(this.f_58857_.m_7654_(), ownerId);
        }
        m_6596_();
        syncToClients();
    }

    public int getOwnerColor() {
        return ownerColor;
    }

    /**
     * Called every server tick: re-checks the seller's color every {@link #COLOR_REFRESH_INTERVAL}
     * ticks and pushes the change to clients. Nothing happens without a selected seller.
     */
    public void tickServer() {
        if (ownerId == null || this.f_58857_ == null || this.f_58857_.m_7654_() == null) {
            return;
        }
        // Pre-increment makes the first check land on the 100th counted tick, then 200, 300, and
        // so on, never on the first tick.
        if (++tickCounter % COLOR_REFRESH_INTERVAL != 0) {
            return;
        }
        int fresh = RankLookup.getColor(this.f_58857_.m_7654_(), ownerId);
        // Marking dirty and syncing only on a real change avoids a packet to clients every
        // interval.
        if (fresh != ownerColor) {
            ownerColor = fresh;
            m_6596_();
            syncToClients();
        }
    }

    /**
     * Pushes the current state to all clients tracking the chunk, so that owner changes made
     * server-side show up immediately.
     */
    private void syncToClients() {
        if (this.f_58857_ instanceof ServerLevel serverLevel) {
            // Old and new state are identical here. On a client level nothing is sent at all.
            serverLevel.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public UUID getPlacerId() {
        return placerId;
    }

    public void setPlacerId(UUID placerId) {
        this.placerId = placerId;
        m_6596_();
    }

    public SimpleContainer getStorage() {
        return storage;
    }

    /**
     * Item on sale in the given slot, or null if free.
     */
    public ResourceLocation getSellItem(int slot) {
        return sellItem[slot];
    }

    public void setSellItem(int slot, ResourceLocation item) {
        sellItem[slot] = item;
        m_6596_();
    }

    /**
     * Whether this item is currently on sale in one of the 5 slots. Used by the storage
     * to reject anything else.
     */
    public boolean isSellableItem(Item item) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        for (ResourceLocation sold : sellItem) {
            if (sold != null && sold.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public int getPrice(int slot, CoinTier tier) {
        return prices[slot][tier.index()];
    }

    /**
     * Stores a price, clamped to the 0..64 range.
     */
    public void setPrice(int slot, CoinTier tier, int price) {
        // Out-of-range prices are clamped, not rejected: -5 stores 0 and 100 stores 64.
        prices[slot][tier.index()] = Math.max(0, Math.min(64, price));
        m_6596_();
    }

    /**
     * Stock for the given slot: total count of the slot item in the physical storage.
     */
    public int getStock(int slot) {
        ResourceLocation target = sellItem[slot];
        if (target == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < storage.m_6643_(); i++) {
            ItemStack stack = storage.m_8020_(i);
            // Matching is by registry id only, so every stack of that item counts regardless of
            // its other data.
            if (!stack.m_41619_() && BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).equals(target)) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    /**
     * Takes up to {@code amount} items of the slot product from the storage and returns how
     * many were actually taken (less than requested if stock is too low).
     */
    public int takeStock(int slot, int amount) {
        ResourceLocation target = sellItem[slot];
        if (target == null) {
            return 0;
        }
        // A zero or negative amount skips the loop and returns 0, but both containers are still
        // marked dirty.
        int remaining = amount;
        for (int i = 0; i < storage.m_6643_() && remaining > 0; i++) {
            ItemStack stack = storage.m_8020_(i);
            if (stack.m_41619_() || !BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).equals(target)) {
                continue;
            }
            int taken = Math.min(remaining, stack.m_41613_());
            stack.m_41774_(taken);
            remaining -= taken;
            // An emptied slot is replaced with the shared empty stack rather than left holding a
            // zero-count stack.
            if (stack.m_41619_()) {
                storage.m_6836_(i, ItemStack.f_41583_);
            }
        }
        storage.m_6596_();
        m_6596_();
        // The return value is the amount actually removed. For example, asking for 10 with 6 in
        // stock returns 6.
        return amount - remaining;
    }

    public int getMoney(CoinTier tier) {
        return money[tier.index()];
    }

    /**
     * Adds (possibly negative to debit) coins of that tier, clamped to the 0..Integer.MAX_VALUE range.
     */
    public void addMoney(CoinTier tier, int amount) {
        // The sum is widened to long so it cannot wrap. For example, MAX_VALUE + 1 stays
        // MAX_VALUE, while 3 + (-5) gives 0, so an oversized debit takes only what is there.
        long result = (long) money[tier.index()] + amount;
        money[tier.index()] = (int) Math.max(0L, Math.min(Integer.MAX_VALUE, result));
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Owner name and color are written only when an owner exists. Load falls back to
        // DEFAULT_COLOR when OwnerColor is absent.
        if (ownerId != null) {
            tag.m_128362_("OwnerId", ownerId);
            tag.m_128359_("OwnerName", ownerName);
            tag.m_128405_("OwnerColor", ownerColor);
        }
        if (placerId != null) {
            tag.m_128362_("PlacerId", placerId);
        }
        ListTag slots = new ListTag();
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            CompoundTag entry = new CompoundTag();
            if (sellItem[slot] != null) {
                // Free slots still get an entry without "Item", so each list index keeps matching
                // its slot number.
                entry.m_128359_("Item", sellItem[slot].toString());
            }
            for (CoinTier tier : CoinTier.VALUES) {
                // Keys are built from tier.itemId(). Changing a tier's id means previously saved
                // prices and money for it are no longer found.
                entry.m_128405_("Price_" + tier.itemId(), prices[slot][tier.index()]);
            }
            slots.add(entry);
        }
        tag.m_128365_("Slots", slots);

        for (CoinTier tier : CoinTier.VALUES) {
            tag.m_128405_("Money_" + tier.itemId(), money[tier.index()]);
        }
        tag.m_128365_("Storage", storage.m_7927_());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ownerId = tag.m_128403_("OwnerId") ? tag.m_128342_("OwnerId") : null;
        ownerName = tag.m_128461_("OwnerName");
        ownerColor = tag.m_128441_("OwnerColor") ? tag.m_128451_("OwnerColor") : DEFAULT_COLOR;
        placerId = tag.m_128403_("PlacerId") ? tag.m_128342_("PlacerId") : null;
        ListTag slots = tag.m_128437_("Slots", 10);
        // Slots beyond the saved list's length keep whatever values they held before the load.
        for (int slot = 0; slot < SLOT_COUNT && slot < slots.size(); slot++) {
            CompoundTag entry = slots.m_128728_(slot);
            sellItem[slot] = entry.m_128441_("Item") ? ResourceLocation.m_135820_(entry.m_128461_("Item")) : null;
            for (CoinTier tier : CoinTier.VALUES) {
                // Loaded prices do not pass through setPrice, so its 0..64 clamp is not applied
                // here.
                prices[slot][tier.index()] = entry.m_128451_("Price_" + tier.itemId());
            }
        }

        for (CoinTier tier : CoinTier.VALUES) {
            money[tier.index()] = tag.m_128451_("Money_" + tier.itemId());
        }
        storage.m_7797_(tag.m_128437_("Storage", 10));
    }
}
