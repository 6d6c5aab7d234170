// Plain stand-in for net.minecraft.world.inventory.InventoryMenu; not the real API.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

// The player's own menu: one slot per inventory index (0-40), no crafting grid.
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        for (int i = 0; i < inventory.getContainerSize(); i++) addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
    }
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) { return true; }
}
