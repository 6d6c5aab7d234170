// Plain stand-in for net.neoforged.neoforge.network.IContainerFactory; not the real API.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int id, Inventory inventory, RegistryFriendlyByteBuf data);
    default T create(int id, Inventory inventory) { return create(id, inventory, null); }
}
