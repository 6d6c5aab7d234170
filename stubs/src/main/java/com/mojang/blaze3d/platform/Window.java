// Plain stand-in for com.mojang.blaze3d.platform.Window; not the real API.
package com.mojang.blaze3d.platform;

public record Window(long handle, int guiScaledWidth, int guiScaledHeight) {}
