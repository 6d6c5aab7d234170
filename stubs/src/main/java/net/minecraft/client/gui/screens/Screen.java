// Plain stand-in for net.minecraft.client.gui.screens.Screen; not the real API.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
        children.clear(); init();
    }

    protected void init() {}
    private final java.util.List<Object> children = new java.util.ArrayList<>();
    protected <T> T addRenderableWidget(T widget) { children.add(widget); return widget; }
    public java.util.List<Object> children() { return children; }
    /**
     * Nothing is drawn here, not even widgets added through addRenderableWidget, while a real
     * screen draws its renderable widgets.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    public boolean isPauseScreen() { return true; }
}
