package com.daltavel.piecebanque.data;

import com.daltavel.piecebanque.item.CoinTier;

import net.minecraft.nbt.CompoundTag;

/**
 * One player's coins, counted per tier. The bank makes change: larger coins are broken into 100 of
 * the tier below when a withdrawal or a payment needs them.
 */
public class BankAccount {

    private final int[] coins = new int[CoinTier.VALUES.length];

    public static BankAccount load(CompoundTag tag) {
        BankAccount account = new BankAccount();
        for (CoinTier tier : CoinTier.VALUES) {
            account.coins[tier.index()] = tag.m_128451_(tier.itemId());
        }
        return account;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (CoinTier tier : CoinTier.VALUES) {
            tag.m_128405_(tier.itemId(), coins[tier.index()]);
        }
        return tag;
    }

    public void add(CoinTier tier, int amount) {
        coins[tier.index()] += amount;
    }

    /** Turns each 100 coins of a tier into one of the next, from BRONZE up. */
    public void exchangeAllUp() {
        for (int i = 0; i + 1 < coins.length; i++) {
            coins[i + 1] += coins[i] / CoinTier.EXCHANGE_RATE;
            coins[i] %= CoinTier.EXCHANGE_RATE;
        }
    }

    /** The whole balance counted in this tier, rounded down and capped at Integer.MAX_VALUE. */
    public int maxWithdrawable(CoinTier tier) {
        return (int) Math.min(Integer.MAX_VALUE, value(coins) / unit(tier.index()));
    }

    /**
     * Breaks the nearest larger coin, one at a time, until this tier holds amount. False when no
     * larger coin is left to break.
     */
    public boolean ensureAvailable(CoinTier tier, int amount) {
        int t = tier.index();
        while (coins[t] < amount) {
            int larger = t + 1;
            while (larger < coins.length && coins[larger] == 0) larger++;
            if (larger == coins.length) return false;
            for (int i = larger; i > t; i--) {
                coins[i]--;
                coins[i - 1] += CoinTier.EXCHANGE_RATE;
            }
        }
        return true;
    }

    public boolean remove(CoinTier tier, int amount) {
        if (coins[tier.index()] < amount) return false;
        coins[tier.index()] -= amount;
        return true;
    }

    /**
     * Takes cost (per tier index) out of the balance. Refused, with nothing changed, when the whole
     * balance is worth less than the whole cost; otherwise what is left is held in the largest coins.
     */
    public boolean pay(int[] cost) {
        long left = value(coins) - value(cost);
        if (left < 0) return false;
        for (int i = coins.length - 1; i >= 0; i--) {
            coins[i] = (int) (left / unit(i));
            left %= unit(i);
        }
        return true;
    }

    /** Worth of one coin of the tier at this index, in BRONZE. */
    private static long unit(int index) {
        long unit = 1;
        for (int i = 0; i < index; i++) unit *= CoinTier.EXCHANGE_RATE;
        return unit;
    }

    private static long value(int[] perTier) {
        long total = 0;
        for (int i = 0; i < perTier.length; i++) total += perTier[i] * unit(i);
        return total;
    }
}
