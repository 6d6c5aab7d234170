// Plain stand-in for net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper; not the real API.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;

// Only registered as the cache's capability; nothing reads through it here.
public class WorldlyContainerWrapper {
    public WorldlyContainerWrapper(WorldlyContainer container, Direction side) {}
}
