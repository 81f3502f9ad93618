// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what builds a menu on the server.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public interface MenuConstructor {

    /** createMenu. */
    @Nullable
    AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player);
}
