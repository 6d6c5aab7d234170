// Plain stand-in for net.minecraft.util.Mth; not the real API.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;
    /**
     * Exact sine here; the real Mth uses a lookup table.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
}
