// Plain stand-in for net.minecraft.world.inventory.MenuConstructor; not the real API.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

@FunctionalInterface
public interface MenuConstructor {
    AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);
}
