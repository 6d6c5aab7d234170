// Plain stand-in for net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper; not the real API.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.neoforged.neoforge.transfer.ResourceHandler;

// The slots the container exposes on one face.
public class WorldlyContainerWrapper implements ResourceHandler<ItemResource> {
    private final WorldlyContainer container;
    private final int[] slots;
    public WorldlyContainerWrapper(WorldlyContainer container, Direction side) { this.container = container; this.slots = container.getSlotsForFace(side); }
    @Override public int size() { return slots.length; }
    @Override public ItemResource getResource(int index) { return ItemResource.of(container.getItem(slots[index])); }
    @Override public long getAmountAsLong(int index) { return container.getItem(slots[index]).getCount(); }
}
