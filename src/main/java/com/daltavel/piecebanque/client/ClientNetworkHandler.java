/*
 * Client-side packet results either open a new screen or update one already shown; the
 * freshlyOpened flag decides between replacing the current screen and refreshing it in place.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.menu.BankMenu;
import com.daltavel.piecebanque.network.ShopData;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side packet handlers, kept in their own client class so that the screen classes are
 * only referenced from client code.
 */
public final class ClientNetworkHandler {

    private ClientNetworkHandler() {
    }

    public static void handleOpenCraftScreen(Set<ResourceLocation> disabled, boolean freshlyOpened) {
        if (freshlyOpened) {
            Minecraft.m_91087_().m_91152_(new CraftSearchScreen(disabled));
        } else if (Minecraft.m_91087_().f_91080_ instanceof CraftSearchScreen screen) {
            screen.updateDisabled(disabled);
        }
    }

    public static void handleOpenOwnerSelect(BlockPos pos, Map<UUID, String> online) {
        // Owner selection always replaces whatever screen is open.
        Minecraft.m_91087_().m_91152_(new OwnerSelectScreen(pos, online));
    }

    public static void handleBankBalance(int[] amounts) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Balances reach the menu only while the player's open container is a bank menu, so
        // packets arriving after it closes are ignored.
        if (player != null && player.f_36096_ instanceof BankMenu menu) {
            menu.applyBalances(amounts);
        }
    }

    public static void handleShopState(BlockPos pos, ShopData data, boolean freshlyOpened) {
        if (freshlyOpened) {
            Minecraft.m_91087_().m_91152_(new ShopScreen(pos, data));
            return;
        }
        Screen current = Minecraft.m_91087_().f_91080_;
        if (current instanceof ShopScreen screen) {
            // Refresh the already open shop screen in place.
            screen.updateData(data);
        }
    }
}
