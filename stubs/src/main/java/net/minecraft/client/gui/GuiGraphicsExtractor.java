// Plain stand-in for net.minecraft.client.gui.GuiGraphicsExtractor; not the real API.
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    public void fill(int x0, int y0, int x1, int y1, int color) {}
    public void text(Font font, Object text, int x, int y, int color, boolean shadow) {}
    public void item(ItemStack stack, int x, int y) {}
}
