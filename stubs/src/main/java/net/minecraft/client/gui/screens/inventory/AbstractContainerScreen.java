// Plain stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen; not the real API.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Only the centring of the image is kept, while real container screens also draw slots and handle
 * slot clicks.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) { super(title); this.menu = menu; }

    @Override
    protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }

    protected void containerTick() {}
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
}
