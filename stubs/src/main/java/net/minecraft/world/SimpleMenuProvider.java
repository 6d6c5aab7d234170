// Plain stand-in for net.minecraft.world.SimpleMenuProvider; not the real API.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public record SimpleMenuProvider(MenuConstructor menu, Component getDisplayName) implements MenuProvider {
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return menu.createMenu(id, inventory, player); }
}
