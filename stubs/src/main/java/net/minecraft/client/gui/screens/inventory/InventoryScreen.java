// Plain stand-in for net.minecraft.client.gui.screens.inventory.InventoryScreen; not the real API.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    /**
     * This draws nothing here, while Minecraft renders the entity.
     */
    public static void renderEntityInInventoryFollowsAngle(GuiGraphicsExtractor g, int x0, int y0, int x1, int y1, int scale, float yOffset, float angleX, float angleY, LivingEntity entity) {}
}
