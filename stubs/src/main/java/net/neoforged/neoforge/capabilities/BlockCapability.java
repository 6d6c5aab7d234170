// Plain stand-in for net.neoforged.neoforge.capabilities.BlockCapability; not the real API.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

// Keeps the providers registered per block entity type; Level.getCapability asks here.
public final class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, ? extends T>> providers = new HashMap<>();
    public T find(BlockEntity entity, C context) { var provider = providers.get(entity.getType()); return provider == null ? null : provider.getCapability(entity, context); }
}
