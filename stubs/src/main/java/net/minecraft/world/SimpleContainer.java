// Plain stand-in for net.minecraft.world.SimpleContainer; not the real API.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }
    public NonNullList<ItemStack> getItems() { return items; }
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int count) { ItemStack taken = items.get(slot).split(count); if (!taken.isEmpty()) setChanged(); return taken; }
    @Override public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
    /**
     * Does nothing here, while Minecraft's SimpleContainer notifies its registered listeners.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
}
