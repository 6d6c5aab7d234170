// Plain stand-in for com.mojang.blaze3d.platform.Window; not the real API.
package com.mojang.blaze3d.platform;

public final class Window {
    private final long handle;
    private final int width, height, guiScale;
    public boolean mouseGrabbed;
    public double cursorX, cursorY;

    public Window(long handle, int width, int height, int guiScale) {
        this.handle = handle; this.width = width; this.height = height; this.guiScale = guiScale;
    }

    public long handle() { return handle; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getGuiScaledWidth() { return width / guiScale; }
    public int getGuiScaledHeight() { return height / guiScale; }
}
