// Plain stand-in for com.mojang.blaze3d.platform.InputConstants; not the real API.
package com.mojang.blaze3d.platform;

/**
 * Does nothing here; the real call frees and moves the cursor.
 */
public final class InputConstants { public static void releaseMouse(Window window, double x, double y) {} }
