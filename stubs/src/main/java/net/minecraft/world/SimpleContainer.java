// Plain stand-in for net.minecraft.world.SimpleContainer; not the real API.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    public SimpleContainer(int size) { this.size = size; this.items = NonNullList.withSize(size, ItemStack.EMPTY); }
    public NonNullList<ItemStack> getItems() { return items; }
    @Override public int getContainerSize() { return size; }
    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
    @Override public ItemStack removeItem(int slot, int count) { ItemStack taken = ContainerHelper.removeItem(items, slot, count); if (!taken.isEmpty()) setChanged(); return taken; }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = items.get(slot); if (stack.isEmpty()) return ItemStack.EMPTY; items.set(slot, ItemStack.EMPTY); return stack; }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { for (int i = 0; i < size; i++) items.set(i, ItemStack.EMPTY); setChanged(); }
}
