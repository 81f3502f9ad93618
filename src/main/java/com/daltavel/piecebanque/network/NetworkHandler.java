/*
 * Declares the mod's one network channel and registers every packet type on it with its encode,
 * decode and handle methods. Each message is identified by the counter value it received at
 * registration. Both sides must therefore register the same classes in the same order.
 */
package com.daltavel.piecebanque.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * Client and server each accept the other only when its string equals this one exactly, so
     * sides with different strings refuse the channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("piecebanque", "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    /**
     * Discriminator counter: each registerMessage call takes the current value and then increments
     * it. This gives 0 to C2SCraftTogglePacket, 7 to C2SBuyItemPacket and 11 to
     * C2SReturnToShopPacket. The counter is never reset, so a second register call would continue
     * from 12.
     */
    private static int id = 0;

    public static void register(FMLCommonSetupEvent event) {
        // Registration is queued through the setup event's enqueueWork rather than being run
        // directly inside the event handler.
        event.enqueueWork(() -> {
            // craft
            CHANNEL.registerMessage(id++, C2SCraftTogglePacket.class,
                    C2SCraftTogglePacket::encode, C2SCraftTogglePacket::decode, C2SCraftTogglePacket::handle);
            CHANNEL.registerMessage(id++, S2COpenCraftScreenPacket.class,
                    S2COpenCraftScreenPacket::encode, S2COpenCraftScreenPacket::decode, S2COpenCraftScreenPacket::handle);
            // owner / shop / trade
            CHANNEL.registerMessage(id++, S2COpenOwnerSelectPacket.class,
                    S2COpenOwnerSelectPacket::encode, S2COpenOwnerSelectPacket::decode, S2COpenOwnerSelectPacket::handle);
            CHANNEL.registerMessage(id++, C2SChooseOwnerPacket.class,
                    C2SChooseOwnerPacket::encode, C2SChooseOwnerPacket::decode, C2SChooseOwnerPacket::handle);
            CHANNEL.registerMessage(id++, S2CShopStatePacket.class,
                    S2CShopStatePacket::encode, S2CShopStatePacket::decode, S2CShopStatePacket::handle);
            CHANNEL.registerMessage(id++, C2SSetSellItemPacket.class,
                    C2SSetSellItemPacket::encode, C2SSetSellItemPacket::decode, C2SSetSellItemPacket::handle);
            CHANNEL.registerMessage(id++, C2SAdjustPricePacket.class,
                    C2SAdjustPricePacket::encode, C2SAdjustPricePacket::decode, C2SAdjustPricePacket::handle);
            CHANNEL.registerMessage(id++, C2SBuyItemPacket.class,
                    C2SBuyItemPacket::encode, C2SBuyItemPacket::decode, C2SBuyItemPacket::handle);
            CHANNEL.registerMessage(id++, C2SWithdrawShopMoneyPacket.class,
                    C2SWithdrawShopMoneyPacket::encode, C2SWithdrawShopMoneyPacket::decode, C2SWithdrawShopMoneyPacket::handle);
            CHANNEL.registerMessage(id++, C2SOpenRestockPacket.class,
                    C2SOpenRestockPacket::encode, C2SOpenRestockPacket::decode, C2SOpenRestockPacket::handle);
            CHANNEL.registerMessage(id++, S2CBankBalancePacket.class,
                    S2CBankBalancePacket::encode, S2CBankBalancePacket::decode, S2CBankBalancePacket::handle);
            // New packets appended after this registration keep all existing ids, while inserting
            // one earlier shifts every later id.
            CHANNEL.registerMessage(id++, C2SReturnToShopPacket.class,
                    C2SReturnToShopPacket::encode, C2SReturnToShopPacket::decode, C2SReturnToShopPacket::handle);
        });
    }
}
