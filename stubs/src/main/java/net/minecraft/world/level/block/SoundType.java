// Plain stand-in for net.minecraft.world.level.block.SoundType; not the real API.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType(1, 1), STONE = new SoundType(1, 1), DEEPSLATE = new SoundType(1, 1), GRASS = new SoundType(1, 1),
            WET_GRASS = new SoundType(1, 1), SAND = new SoundType(1, 1), METAL = new SoundType(1, 1.5f), LANTERN = new SoundType(1, 1);
    private final float volume, pitch;
    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }
}
