// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a map colour.
package net.minecraft.world.level.material;

public final class MapColor {

    public static final MapColor f_283765_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();

    private MapColor() {
    }
}
