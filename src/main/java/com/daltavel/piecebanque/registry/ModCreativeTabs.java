/*
 * Registers a single creative tab, "main", under "piecebanque". Its title comes from the
 * translation key itemGroup.piecebanque and its icon is the default stack of COIN_OR. The tab's
 * contents are six items, each added from its ModItems RegistryObject.
 */
package com.daltavel.piecebanque.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "piecebanque");

    public static final RegistryObject<CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.piecebanque"))
                    .m_257737_(() -> ModItems.COIN_OR.get().m_7968_())
                    .m_257501_((params, output) -> {
                        // Items appear in this order, with the four coins first and the two block
                        // items last. Any item not listed here is absent from the tab.
                        output.m_246326_(ModItems.COIN_BRONZE.get());
                        output.m_246326_(ModItems.COIN_ARGENT.get());
                        output.m_246326_(ModItems.COIN_OR.get());
                        output.m_246326_(ModItems.COIN_PLATINE.get());
                        output.m_246326_(ModItems.BANK_ITEM.get());
                        output.m_246326_(ModItems.TRADING_TABLE_ITEM.get());
                    })
                    .m_257652_()
            );
}
