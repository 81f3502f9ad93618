// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the game's own items (only air here).
package net.minecraft.world.item;

public final class Items {

    /** AIR. */
    public static final Item f_41852_ = new Item(new Item.Properties());

    private Items() {
    }
}
