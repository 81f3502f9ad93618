package com.daltavel.piecebanque.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Conteneur persistant (au niveau du monde, via le stockage de l'overworld) de tous les comptes bancaires.
 */
public class BankSavedData extends SavedData {
    private static final String ID = "piecebanque_bank_accounts";

    private final Map<UUID, BankAccount> accounts = new HashMap<>();

    /**
     * Used as the factory when no saved data exists yet, so every account starts out absent.
     */
    public static BankSavedData create() {
        return new BankSavedData();
    }

    public static BankSavedData load(CompoundTag tag) {
        BankSavedData data = new BankSavedData();
        CompoundTag players = tag.m_128469_("players");
        for (String key : players.m_128431_()) {
            // A key that is not a valid UUID string makes UUID.fromString throw, which aborts the
            // whole load.
            data.accounts.put(UUID.fromString(key), BankAccount.load(players.m_128469_(key)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, BankAccount> entry : accounts.entrySet()) {
            // Keys are stored as UUID strings so load can parse them back.
            players.m_128365_(entry.getKey().toString(), entry.getValue().save());
        }
        tag.m_128365_("players", players);
        return tag;
    }

    /** Renvoie le compte du joueur, en le créant à 0 s'il n'existe pas encore. Marque les données comme sales. */
    public BankAccount getAccount(UUID playerId) {
        // Runs even for existing accounts, because callers get the live map value and this class
        // never learns of later changes.
        this.m_77762_();
        return accounts.computeIfAbsent(playerId, id -> new BankAccount());
    }

    public static BankSavedData get(ServerLevel overworld) {
        // ID names the stored data, so changing it leaves existing accounts unread.
        return overworld.m_8895_().m_164861_(BankSavedData::load, BankSavedData::create, ID);
    }
}
