// Plain stand-in for net.minecraft.client.MouseHandler; not the real API.
package net.minecraft.client;

/**
 * Empty here; the real handler tracks the cursor and turns the player.
 */
public final class MouseHandler { public void onMove(long window, double x, double y, double deltaX, double deltaY) {} }
