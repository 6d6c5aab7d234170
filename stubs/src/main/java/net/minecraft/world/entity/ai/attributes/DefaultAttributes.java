// Plain stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes; not the real API.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    /**
     * Only players have defaults here, while the game covers every living type.
     */
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityTypes.PLAYER, Player.createAttributes().build()));
    public static AttributeSupplier getSupplier(EntityType<?> type) { return Objects.requireNonNull(SUPPLIERS.get(type), () -> "No attributes for " + type); }
}
