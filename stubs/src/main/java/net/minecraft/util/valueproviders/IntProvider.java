// Plain stand-in for net.minecraft.util.valueproviders.IntProvider; not the real API.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
    public abstract int getMinValue();
    public abstract int getMaxValue();
}
