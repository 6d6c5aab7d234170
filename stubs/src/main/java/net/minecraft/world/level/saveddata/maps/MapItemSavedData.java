// Plain stand-in for net.minecraft.world.level.saveddata.maps.MapItemSavedData; not the real API.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public final class MapItemSavedData {
    // Map decorations are only drawn by the client; the stand-in records nothing.
    public static void addTargetDecoration(ItemStack map, BlockPos target, String id, Holder<MapDecorationType> type) {}
    private MapItemSavedData() {}
}
