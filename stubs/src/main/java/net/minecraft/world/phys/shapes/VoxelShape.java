// Plain stand-in for net.minecraft.world.phys.shapes.VoxelShape; not the real API.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;
    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
    public VoxelShape move(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }
}
