// Plain stand-in for net.minecraft.world.inventory.MenuType; not the real API.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
    @FunctionalInterface public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int id, Inventory inventory); }
    private final MenuSupplier<T> constructor;
    /**
     * Required features are ignored here, while the game keeps them to gate the menu type.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) { this.constructor = constructor; }
    public T create(int id, Inventory inventory) { return constructor.create(id, inventory); }
    @Override public T create(int id, Inventory inventory, RegistryFriendlyByteBuf extraData) { return constructor instanceof IContainerFactory<T> factory ? factory.create(id, inventory, extraData) : create(id, inventory); }
}
