// Plain stand-in for net.minecraft.world.level.WorldDataConfiguration; not the real API.
package net.minecraft.world.level;

public class WorldDataConfiguration {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}
