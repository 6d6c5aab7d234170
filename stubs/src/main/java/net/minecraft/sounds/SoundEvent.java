// Plain stand-in for net.minecraft.sounds.SoundEvent; not the real API.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location, float range, boolean variableRange) {
    public static SoundEvent createVariableRangeEvent(Identifier location) { return new SoundEvent(location, 16.0F, true); }
    public static SoundEvent createFixedRangeEvent(Identifier location, float range) { return new SoundEvent(location, range, false); }
}
