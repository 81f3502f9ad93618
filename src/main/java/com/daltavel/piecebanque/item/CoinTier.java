/*
 * Defines the coin tiers from lowest to highest value, each worth EXCHANGE_RATE coins of the tier
 * below it. A tier's index serves as its position in VALUES, its slot number in the bank menu and
 * its place in balance arrays, so it must equal the declaration order.
 */
package com.daltavel.piecebanque.item;

public enum CoinTier {

    BRONZE(0, "coin_bronze", "Bronze", 0xCD7F32),
    ARGENT(1, "coin_argent", "Argent", 0xC0C0C8),
    OR(2, "coin_or", "Or", 0xFFD700),
    PLATINE(3, "coin_platine", "Platine", 0xB9E2E8);

    public static final int EXCHANGE_RATE = 100;

    /**
     * Cached once because values() builds a new array on every call.
     */
    public static final CoinTier[] VALUES = values();

    private final int index;
    private final String itemId;
    private final String displayName;
    private final int color;

    CoinTier(int index, String itemId, String displayName, int color) {
        this.index = index;
        this.itemId = itemId;
        this.displayName = displayName;
        this.color = color;
    }

    public int index() {
        return this.index;
    }

    public String itemId() {
        return this.itemId;
    }

    public String displayName() {
        return this.displayName;
    }

    public int color() {
        return this.color;
    }

    /**
     * Steps through VALUES by index and gives null past the end, e.g. PLATINE.next() is null since
     * 3 + 1 equals the length 4.
     */
    public CoinTier next() {
        return index + 1 < VALUES.length ? VALUES[index + 1] : null;
    }

    public CoinTier previous() {
        return index - 1 >= 0 ? VALUES[index - 1] : null;
    }
}
