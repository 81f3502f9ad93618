// Stand-in for the RankAndPermission mod's rank data (another mod the mod reads), not its code: a rank.
package com.daltavel.rankandpermission.data;

public final class Rank {

    private final String name;
    private final int color;

    public Rank(String name, int color) {
        this.name = name;
        this.color = color;
    }

    /** 0xRRGGBB. */
    public int getColor() {
        return color;
    }
}
