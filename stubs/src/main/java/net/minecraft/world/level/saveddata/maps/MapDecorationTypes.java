// Plain stand-in for net.minecraft.world.level.saveddata.maps.MapDecorationTypes; not the real API.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.Holder;

public final class MapDecorationTypes {
    public static final Holder<MapDecorationType> RED_X = Holder.direct(new MapDecorationType("red_x"));
    private MapDecorationTypes() {}
}
