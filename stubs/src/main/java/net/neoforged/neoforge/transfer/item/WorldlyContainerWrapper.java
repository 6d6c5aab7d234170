// Plain stand-in for net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper; not the real API.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

// One face of a worldly container as automation sees it: its slots and what may be taken through that face.
public class WorldlyContainerWrapper {
    private final WorldlyContainer container;
    private final Direction side;
    public WorldlyContainerWrapper(WorldlyContainer container, Direction side) { this.container = container; this.side = side; }
    public int size() { return container.getSlotsForFace(side).length; }
    public long getAmountAsLong(int index) { int slot = container.getSlotsForFace(side)[index]; ItemStack stack = container.getItem(slot); return container.canTakeItemThroughFace(slot, stack, side) ? stack.getCount() : 0; }
}
