// Plain stand-in for net.minecraft.util.valueproviders.UniformInt; not the real API.
package net.minecraft.util.valueproviders;

/**
 * This stub has no way to sample a value, unlike Minecraft's UniformInt.
 */
public final class UniformInt extends IntProvider {
    private final int min, max;
    private UniformInt(int min, int max) { this.min = min; this.max = max; }
    public static UniformInt of(int min, int max) { if (max < min) throw new IllegalArgumentException("max " + max + " < min " + min); return new UniformInt(min, max); }
    @Override public String toString() { return "[" + min + "-" + max + "]"; }
}
