// Plain stand-in for net.minecraft.world.inventory.Slot; not the real API.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public final int x, y;
    public int index;
    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }
    public int getContainerSlot() { return slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void setByPlayer(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
    public void setChanged() { container.setChanged(); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void onTake(Player player, ItemStack stack) { setChanged(); }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public int getMaxStackSize(ItemStack stack) { return container.getMaxStackSize(stack); }
}
