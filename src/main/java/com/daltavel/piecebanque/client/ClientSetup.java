/*
 * Binds the bank and restock menu types to their screen constructors and attaches the trading
 * table renderer, listening on the mod event bus on the client side only.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.registry.ModBlockEntities;
import com.daltavel.piecebanque.registry.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client registrations for menu screens and block entity renderers.
 */
@Mod.EventBusSubscriber(modid = "piecebanque", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Queued with enqueueWork so registration runs on the main thread after the parallel
            // setup phase.
            MenuScreens.m_96206_(ModMenuTypes.BANK_MENU.get(), BankScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.RESTOCK_MENU.get(), RestockScreen::new);
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each trading table block entity is drawn by a TradingTableRenderer built through the
        // constructor reference.
        event.registerBlockEntityRenderer(ModBlockEntities.TRADING_TABLE.get(), TradingTableRenderer::new);
    }
}
