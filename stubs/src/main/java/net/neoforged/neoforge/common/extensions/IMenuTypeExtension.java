// Plain stand-in for net.neoforged.neoforge.common.extensions.IMenuTypeExtension; not the real API.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) { return new MenuType<>(factory, FeatureFlags.VANILLA_SET); }
    T create(int id, Inventory inventory, RegistryFriendlyByteBuf extraData);
}
