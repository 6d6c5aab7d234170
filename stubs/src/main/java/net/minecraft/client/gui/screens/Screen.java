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
        init();
    }

    protected void init() {}
    protected <T> T addRenderableWidget(T widget) { return widget; }
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    public boolean isPauseScreen() { return true; }
}
