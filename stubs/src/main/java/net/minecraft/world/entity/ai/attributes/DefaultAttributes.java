// Plain stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes; not the real API.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    // Filled for vanilla types here and for modded types by EntityAttributeCreationEvent.put.
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityTypes.PLAYER, Player.createAttributes().build()));
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
    private DefaultAttributes() {}
}
