// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the kinds of menu click.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
