package com.daltavel.piecebanque.rank;

import com.daltavel.rankandpermission.data.Rank;
import com.daltavel.rankandpermission.data.RankData;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Accesseur vers les données de rang de RankAndPermission.
 * Encapsule l'API RankData.
 */
public final class RankLookup {

    private RankLookup() {}

    /** Retourne la couleur du rang du joueur (0x00RRGGBB), ou gris si aucun rang. */
    public static int getColor(MinecraftServer server, UUID playerId) {
        Rank rank = RankData.get(server).getPlayerRank(playerId);
        // Players without a rank get the gray 0xAAAAAA. The top byte stays 0, matching the
        // 0x00RRGGBB format.
        return rank != null ? rank.getColor() : 0xAAAAAA;
    }
}
