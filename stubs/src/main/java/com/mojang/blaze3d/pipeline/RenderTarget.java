// Plain stand-in for com.mojang.blaze3d.pipeline.RenderTarget; not the real API.
package com.mojang.blaze3d.pipeline;

public final class RenderTarget {
    public final int width, height;
    final int[] pixels;

    public RenderTarget(int width, int height) { this.width = width; this.height = height; this.pixels = new int[width * height]; }

    public int pixel(int x, int y) { return pixels[y * width + x]; }
}
