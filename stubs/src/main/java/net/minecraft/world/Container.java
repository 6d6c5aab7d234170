// Plain stand-in for net.minecraft.world.Container; not the real API.
package net.minecraft.world;

import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    ItemStack removeItem(int slot, int count);
    ItemStack removeItemNoUpdate(int slot);
    void setItem(int slot, ItemStack stack);
    void setChanged();
    boolean stillValid(Player player);
    default int getMaxStackSize(ItemStack stack) { return Math.min(99, stack.getMaxStackSize()); }
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
    default void startOpen(ContainerUser user) {}
    default void stopOpen(ContainerUser user) {}
    default void clearContent() { for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY); }
    default int countItem(Item item) { int n = 0; for (int i = 0; i < getContainerSize(); i++) if (getItem(i).is(item)) n += getItem(i).getCount(); return n; }
}
