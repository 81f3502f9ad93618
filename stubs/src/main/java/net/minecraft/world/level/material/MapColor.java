// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a map colour.
package net.minecraft.world.level.material;

public final class MapColor {

    public static final MapColor f_283765_ = new MapColor(0x8F7748);
    public static final MapColor f_283825_ = new MapColor(0x664C33);

    /** (host) */
    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
