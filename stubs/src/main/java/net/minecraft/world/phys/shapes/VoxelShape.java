// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a shape made of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

public final class VoxelShape {

    private final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** (host) The boxes, each {minX, minY, minZ, maxX, maxY, maxZ} in blocks. */
    public List<double[]> boxes() {
        return boxes;
    }
}
