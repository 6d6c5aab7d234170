// Plain stand-in for net.minecraft.client.gui.screens.Screen; not the real API.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final List<Object> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }


    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {}

    protected <T> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }

    public void tick() {}

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

    public boolean isPauseScreen() { return true; }

    public void removed() {}
}
