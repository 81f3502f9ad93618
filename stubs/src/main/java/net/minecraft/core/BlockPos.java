// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a block position (x, y, z).
package net.minecraft.core;

public final class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /** relative: one step in the given direction. */
    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(x + direction.m_122429_(), y + direction.getStepY(), z + direction.m_122431_());
    }

    /** above. */
    public BlockPos m_7494_() {
        return m_121945_(Direction.UP);
    }

    /** below. */
    public BlockPos m_7495_() {
        return m_121945_(Direction.DOWN);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
