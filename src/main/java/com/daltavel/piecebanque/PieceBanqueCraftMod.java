/*
 * Hooks the mod's registries, network setup and game-event handlers into Forge. The constructor
 * attaches each deferred registry and the network listener to the mod event bus, then puts this
 * instance on the global Forge bus. From there CraftDisableManager is set up at server start and
 * again on whole-server datapack syncs, and CraftCommand is added to the command dispatcher.
 */
package com.daltavel.piecebanque;

import com.daltavel.piecebanque.command.CraftCommand;
import com.daltavel.piecebanque.craft.CraftDisableManager;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.registry.ModBlockEntities;
import com.daltavel.piecebanque.registry.ModBlocks;
import com.daltavel.piecebanque.registry.ModCreativeTabs;
import com.daltavel.piecebanque.registry.ModItems;
import com.daltavel.piecebanque.registry.ModMenuTypes;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(PieceBanqueCraftMod.MODID)
public class PieceBanqueCraftMod {

    public static final String MODID = "piecebanque";

    public static final Logger LOGGER = LogUtils.getLogger();


    public PieceBanqueCraftMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);

        modEventBus.addListener(NetworkHandler::register);

        // This puts the instance on the game-wide Forge bus, which is what lets the three
        // @SubscribeEvent instance methods below receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }


    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        CraftDisableManager.onServerStarting(event.getServer());
    }

    /**
     * A null player marks a sync sent to the whole player list rather than to one joining player.
     * In that case CraftDisableManager reruns its server-start setup with the value from
     * getPlayerList().m_7873_().
     */
    @SubscribeEvent
    public void onDatapackSync(OnDatapackSyncEvent event) {
        if (event.getPlayer() == null) CraftDisableManager.onServerStarting(event.getPlayerList().m_7873_());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CraftCommand.register(event.getDispatcher());
    }
}
