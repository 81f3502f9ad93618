/*
 * Saved data recording which players currently have a trading table placed, held as a set of
 * player UUIDs in the overworld's data storage under a fixed key. markPlaced and clearPlaced
 * change the set and mark the data dirty, so the next save writes it. load reads back the same
 * list of UUID strings that the save method writes.
 */
package com.daltavel.piecebanque.data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Players who have a trading table standing, kept in the overworld's storage like BankSavedData.
 */
public class TradingTableLimitData extends SavedData {
    private static final String ID = "piecebanque_trading_table_limit";

    /**
     * A HashSet holds each player at most once, and the saved order follows the set's iteration,
     * which is not fixed.
     */
    private final Set<UUID> placed = new HashSet<>();

    public static TradingTableLimitData create() {
        return new TradingTableLimitData();
    }

    public static TradingTableLimitData load(CompoundTag tag) {
        TradingTableLimitData data = new TradingTableLimitData();
        ListTag players = tag.m_128437_("players", 8);
        for (int i = 0; i < players.size(); i++) {
            // Each entry must be a UUID string as the save method writes it, because
            // UUID.fromString throws on anything else.
            data.placed.add(UUID.fromString(players.m_128778_(i)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        for (UUID id : placed) {
            players.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_("players", players);
        return tag;
    }

    public boolean hasPlaced(UUID playerId) {
        return placed.contains(playerId);
    }

    public void markPlaced(UUID playerId) {
        placed.add(playerId);
        this.m_77762_();
    }

    public void clearPlaced(UUID playerId) {
        placed.remove(playerId);
        this.m_77762_();
    }

    public static TradingTableLimitData get(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(TradingTableLimitData::load, TradingTableLimitData::create, ID);
    }
}
