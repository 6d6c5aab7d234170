// Plain stand-in for net.minecraft.core.Direction; not the real API.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Direction getOpposite() { return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; }; }
    public Direction getCounterClockWise() { return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> throw new IllegalStateException("No counter-clockwise of " + this); }; }
    public static Direction fromYRot(double rot) { return switch (Math.floorMod((int) Math.floor(rot / 90.0 + 0.5), 4)) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; }; }
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }
}
