// Plain stand-in for net.neoforged.neoforge.capabilities.Capabilities; not the real API.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

public final class Capabilities {
    public static final class Item { public static final BlockCapability<WorldlyContainerWrapper, Direction> BLOCK = new BlockCapability<>(); }
}
