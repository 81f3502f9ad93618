// Stand-in for the RankAndPermission mod's rank data (another mod the mod reads), not its code: the ranks of a server's players.
package com.daltavel.rankandpermission.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class RankData {

    private static final Map<MinecraftServer, RankData> BY_SERVER = new WeakHashMap<>();

    private final Map<UUID, Rank> ranks = new HashMap<>();

    public static RankData get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new RankData());
    }

    /** The player's rank, or null. */
    @Nullable
    public Rank getPlayerRank(UUID playerId) {
        return ranks.get(playerId);
    }

    /** (host) Gives the player a rank. */
    public void setPlayerRank(UUID playerId, Rank rank) {
        ranks.put(playerId, rank);
    }
}
