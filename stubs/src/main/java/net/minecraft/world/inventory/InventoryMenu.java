// Plain stand-in for net.minecraft.world.inventory.InventoryMenu; not the real API.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    /**
     * Has no crafting slots, unlike the game's player menu.
     */
    public InventoryMenu(Inventory inventory) { super(null, 0); for (int i = 0; i < 41; i++) addSlot(new Slot(inventory, i, 0, 0)); }
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) { return true; }
}
