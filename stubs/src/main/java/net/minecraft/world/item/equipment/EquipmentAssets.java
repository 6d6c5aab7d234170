// Plain stand-in for net.minecraft.world.item.equipment.EquipmentAssets; not the real API.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public final class EquipmentAssets {
    public static final ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));
    private EquipmentAssets() {}
}
