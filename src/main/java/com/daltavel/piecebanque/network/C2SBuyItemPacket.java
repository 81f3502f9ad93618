/*
 * Lets a player buy items from a trading table slot with coins from their bank account. The
 * handler limits the request to the stock on hand and charges the account in each coin tier. It
 * then takes the stock, credits the same coins to the table, hands the items to the buyer and
 * sends the updated shop state.
 */
package com.daltavel.piecebanque.network;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.data.BankAccount;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.item.CoinTier;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class C2SBuyItemPacket {

    private final BlockPos pos;
    private final int slot;
    private final int quantity;

    public C2SBuyItemPacket(BlockPos pos, int slot, int quantity) {
        this.pos = pos;
        this.slot = slot;
        this.quantity = quantity;
    }

    public static void encode(C2SBuyItemPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        buf.m_130130_(p.slot);
        buf.m_130130_(p.quantity);
    }

    public static C2SBuyItemPacket decode(FriendlyByteBuf buf) {
        return new C2SBuyItemPacket(buf.m_130135_(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(C2SBuyItemPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // A request must ask for 1 to 64 items; no ownership check is made in this handler.
            if (player == null || p.quantity <= 0 || p.quantity > 64) return;
            if (p.slot < 0 || p.slot >= TradingTableBlockEntity.SLOT_COUNT) return;
            if (!(player.m_9236_().m_7702_(p.pos) instanceof TradingTableBlockEntity be)) return;

            ResourceLocation itemId = be.getSellItem(p.slot);
            if (itemId == null) return;

            // Asking for 10 with 4 in stock gives canBuy 4; an empty slot gives 0 and ends the
            // request.
            int canBuy = Math.min(p.quantity, be.getStock(p.slot));
            if (canBuy <= 0) return;

            ServerLevel overworld = player.m_20194_().m_129783_();
            BankAccount account = BankSavedData.get(overworld).getAccount(player.m_20148_());
            int[] cost = new int[CoinTier.VALUES.length];
            // Each tier's cost is its unit price times canBuy, so a price of 3 in one tier for 4
            // items costs 12 of that tier. pay receives the whole array at once; when it returns
            // false the buyer gets a message and nothing else changes.
            for (CoinTier tier : CoinTier.VALUES) cost[tier.index()] = be.getPrice(p.slot, tier) * canBuy;
            if (!account.pay(cost)) {
                player.m_213846_(Component.m_237115_("message.piecebanque.not_enough_coins"));
                return;
            }
            int bought = be.takeStock(p.slot, canBuy);
            if (bought <= 0) return;
            for (CoinTier tier : CoinTier.VALUES) {
                // Only tiers with a non-zero cost are credited to the table.
                if (cost[tier.index()] > 0) be.addMoney(tier, cost[tier.index()]);
            }
            Item item = BuiltInRegistries.f_257033_.m_7745_(itemId);
            ItemStack out = new ItemStack(item, bought);
            // When the first call returns false, the same stack is passed to m_36176_.
            if (!player.m_150109_().m_36054_(out)) player.m_36176_(out, false);
            ShopNetworkUtil.sendUpdate(player, p.pos, be);
        });
        c.setPacketHandled(true);
    }
}
