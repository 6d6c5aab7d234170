// Plain stand-in for net.minecraft.world.WorldlyContainer; not the real API.
package net.minecraft.world;

import net.minecraft.core.Direction;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);
    boolean canTakeItemThroughFace(int slot, net.minecraft.world.item.ItemStack stack, Direction side);
}
