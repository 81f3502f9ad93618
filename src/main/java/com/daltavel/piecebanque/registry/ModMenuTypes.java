/*
 * Registers the bank and restock menu types under "piecebanque" with IForgeMenuType.create. That
 * factory builds each menu from a constructor reference that also receives extra data from the
 * server's buffer. BankMenu and RestockMenu must therefore offer constructors with that signature.
 */
package com.daltavel.piecebanque.registry;

import com.daltavel.piecebanque.menu.BankMenu;
import com.daltavel.piecebanque.menu.RestockMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "piecebanque");

    public static final RegistryObject<MenuType<BankMenu>> BANK_MENU =
            MENUS.register("bank", () -> IForgeMenuType.create(BankMenu::new));

    public static final RegistryObject<MenuType<RestockMenu>> RESTOCK_MENU =
            MENUS.register("restock", () -> IForgeMenuType.create(RestockMenu::new));
}
