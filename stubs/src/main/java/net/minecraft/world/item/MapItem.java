// Plain stand-in for net.minecraft.world.item.MapItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;

// A filled map; the stand-in keeps no map picture, so centre and scale are not stored.
public class MapItem extends Item {
    public MapItem(Properties properties) { super(properties); }
    public static ItemStack create(ServerLevel level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) { return new ItemStack(Items.FILLED_MAP); }
}
