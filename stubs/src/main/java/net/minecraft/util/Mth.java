// Plain stand-in for net.minecraft.util.Mth; not the real API.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return Math.min(Math.max(v, min), max); }
    public static double clamp(double v, double min, double max) { return Math.min(Math.max(v, min), max); }
    public static float abs(float v) { return Math.abs(v); }
    public static int nextInt(RandomSource random, int min, int max) { return min >= max ? min : random.nextInt(max - min + 1) + min; }
    private Mth() {}
}
