/*
 * Builds per-player trading-table snapshots on the server and sends them to one player. buildData
 * adds three things to the table state from ShopData.of: the owner/manage flags, the owner colour
 * and the player's withdrawable balance per tier. sendUpdate sends that snapshot with openNew
 * false, so an already open screen gets updated.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.data.BankAccount;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.item.CoinTier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/** Utilitaires partagés pour la construction et l'envoi de ShopData. */
public final class ShopNetworkUtil {

    private ShopNetworkUtil() {}

    /**
     * True when player.m_20310_(2) holds or the player is the owner. hasOwner is checked first, so
     * getOwnerId is read only on tables that have an owner.
     */
    public static boolean canManage(TradingTableBlockEntity be, ServerPlayer player) {
        return player.m_20310_(2)
                || (be.hasOwner() && be.getOwnerId().equals(player.m_20148_()));
    }

    public static boolean isOwner(TradingTableBlockEntity be, ServerPlayer player) {
        return be.hasOwner() && be.getOwnerId().equals(player.m_20148_());
    }

    /** Construit le ShopData complet, y compris les soldes spécifiques au joueur. */
    public static ShopData buildData(TradingTableBlockEntity be, ServerPlayer player) {
        boolean owner = isOwner(be, player);
        boolean manage = canManage(be, player);
        ShopData data = ShopData.of(be, owner, manage);
        data.ownerColor = be.getOwnerColor();
        // Bank accounts come from the saved data of the level held in overworld, not from the
        // table's own level.
        ServerLevel overworld = player.m_20194_().m_129783_();
        BankAccount buyerAcc = BankSavedData.get(overworld).getAccount(player.m_20148_());
        for (CoinTier tier : CoinTier.VALUES) {
            // Each tier's entry is what maxWithdrawable returns for the buyer's account, because
            // ShopData.of leaves this array at zero.
            data.buyerBalance[tier.index()] = buyerAcc.maxWithdrawable(tier);
        }
        return data;
    }

    /** Envoie un update de la table au joueur (GUI mise à jour en live). */
    public static void sendUpdate(ServerPlayer player, BlockPos pos, TradingTableBlockEntity be) {
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new S2CShopStatePacket(pos, buildData(be, player), false));
    }
}
