// Plain stand-in for net.minecraft.world.level.block.Mirror; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;
    // LEFT_RIGHT flips along z, FRONT_BACK along x; a facing on the flipped axis turns around.
    public Rotation getRotation(Direction facing) { return this == LEFT_RIGHT && facing.getStepZ() != 0 || this == FRONT_BACK && facing.getStepX() != 0 ? Rotation.CLOCKWISE_180 : Rotation.NONE; }
}
