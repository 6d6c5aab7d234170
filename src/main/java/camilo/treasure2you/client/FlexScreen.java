package camilo.treasure2you.client;

import camilo.treasure2you.catalog.StorageLayout;
import camilo.treasure2you.inventory.FlexMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/** One screen for every storage layout: a panel of the layout's size with a frame under each slot. */
public final class FlexScreen extends AbstractContainerScreen<FlexMenu> {
    public FlexScreen(FlexMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        StorageLayout layout = menu.layout;
        // STANDARD: width 176 and height 90 + 58 + 18 + 6 = 172. COMPRESSOR is 248 wide.
        this.imageWidth = layout.width();
        // The hotbar row starts 58 below the inventory grid; 18 for that row and a 6 pixel rim
        // close the panel.
        this.imageHeight = layout.inventoryY() + 58 + 18 + 6;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        // A dark fill, then a lighter one inset by 2, leaves a 2 pixel rim.
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF8B8B8B);
        g.fill(leftPos + 2, topPos + 2, leftPos + imageWidth - 2, topPos + imageHeight - 2, 0xFFC6C6C6);
        // Frames follow the menu's own slot positions, so storage and player grids are drawn
        // exactly where FlexMenu placed them.
        for (Slot slot : menu.slots) {
            // Slot positions are relative to the panel, so the panel origin is added.
            int x = leftPos + slot.x, y = topPos + slot.y;
            // An 18 pixel frame, one pixel beyond the 16 pixel slot on every side.
            g.fill(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
            g.fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
        }
    }
}
