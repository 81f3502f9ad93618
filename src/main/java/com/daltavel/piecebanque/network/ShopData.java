package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.item.CoinTier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Snapshot de l'état d'une table de trading, sérialisé entre le serveur
 * et le client.
 *
 * Le champ {@code money} n'est rempli que pour le propriétaire ou l'admin
 * ({@code canManage}). Le tableau {@code buyerBalance} contient le solde
 * retirable du joueur par tier.
 */
public class ShopData {

    public String ownerName;
    public int    ownerColor;   // couleur de rang du propriétaire (0x00RRGGBB)
    public boolean isOwner;     // true si le joueur est le propriétaire
    public boolean canManage;   // true si owner OU admin
    /**
     * There is one entry per sale slot of the table, and a null id marks an empty slot. The loops
     * below follow the same SLOT_COUNT.
     */
    public final ResourceLocation[] itemIds = new ResourceLocation[TradingTableBlockEntity.SLOT_COUNT];
    public final int[] stock = new int[TradingTableBlockEntity.SLOT_COUNT];
    /** prices[slot][tier.index()] */
    public final int[][] prices = new int[TradingTableBlockEntity.SLOT_COUNT][CoinTier.VALUES.length];
    /** Caisse du vendeur. Remplie uniquement si canManage. */
    public final int[] money = new int[CoinTier.VALUES.length];
    /** Solde retirable du joueur par tier. */
    public final int[] buyerBalance = new int[CoinTier.VALUES.length];

    /**
     * This leaves ownerColor and buyerBalance at 0 for ShopNetworkUtil.buildData to fill. money
     * stays all zero unless canManage is true.
     */
    public static ShopData of(TradingTableBlockEntity be, boolean isOwner, boolean canManage) {
        ShopData d = new ShopData();
        d.ownerName = be.getOwnerName();
        d.isOwner = isOwner;
        d.canManage = canManage;
        for (int slot = 0; slot < TradingTableBlockEntity.SLOT_COUNT; slot++) {
            d.itemIds[slot] = be.getSellItem(slot);
            d.stock[slot] = be.getStock(slot);
            for (CoinTier tier : CoinTier.VALUES) {
                d.prices[slot][tier.index()] = be.getPrice(slot, tier);
            }
        }
        if (canManage) {
            for (CoinTier tier : CoinTier.VALUES) {
                d.money[tier.index()] = be.getMoney(tier);
            }
        }
        return d;
    }

    /**
     * The write order must match decode field by field. Each slot writes a boolean, an id only
     * when present, then stock and one price per tier. With four tiers, that is 5 ints per slot.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(ownerName);
        buf.writeInt(ownerColor);
        buf.writeBoolean(isOwner);
        buf.writeBoolean(canManage);
        for (int slot = 0; slot < TradingTableBlockEntity.SLOT_COUNT; slot++) {
            boolean hasItem = itemIds[slot] != null;
            buf.writeBoolean(hasItem);
            if (hasItem) buf.m_130085_(itemIds[slot]);
            buf.writeInt(stock[slot]);
            for (CoinTier tier : CoinTier.VALUES) buf.writeInt(prices[slot][tier.index()]);
        }
        // money is always sent, as zeros without canManage, so the byte layout never depends on
        // permissions.
        for (CoinTier tier : CoinTier.VALUES) buf.writeInt(money[tier.index()]);
        for (CoinTier tier : CoinTier.VALUES) buf.writeInt(buyerBalance[tier.index()]);
    }

    public static ShopData decode(FriendlyByteBuf buf) {
        ShopData d = new ShopData();
        d.ownerName = buf.m_130277_();
        d.ownerColor = buf.readInt();
        d.isOwner = buf.readBoolean();
        d.canManage = buf.readBoolean();
        for (int slot = 0; slot < TradingTableBlockEntity.SLOT_COUNT; slot++) {
            // The boolean prefix is what carries a null item id, and decode restores null when it
            // is false.
            d.itemIds[slot] = buf.readBoolean() ? buf.m_130281_() : null;
            d.stock[slot] = buf.readInt();
            for (CoinTier tier : CoinTier.VALUES) d.prices[slot][tier.index()] = buf.readInt();
        }
        for (CoinTier tier : CoinTier.VALUES) d.money[tier.index()] = buf.readInt();
        for (CoinTier tier : CoinTier.VALUES) d.buyerBalance[tier.index()] = buf.readInt();
        return d;
    }
}
