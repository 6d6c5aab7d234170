// Plain stand-in for net.minecraft.world.item.MapItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;

public class MapItem {
    // No map picture is kept.
    public static ItemStack create(ServerLevel level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) { return new ItemStack(Items.FILLED_MAP); }
}
