// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: shape helpers.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {

    private Shapes() {
    }

    /** empty. */
    public static VoxelShape m_83040_() {
        return new VoxelShape(List.of());
    }

    /** or: the boxes of both. */
    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        List<double[]> boxes = new ArrayList<>(first.boxes());
        boxes.addAll(second.boxes());
        return new VoxelShape(boxes);
    }

    /** (host) One box, in blocks. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new double[]{x1, y1, z1, x2, y2, z2}));
    }
}
