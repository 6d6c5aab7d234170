// Plain stand-in for net.neoforged.neoforge.capabilities.BlockCapability; not the real API.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.*;

// Keeps the providers registered per block entity type and asks them on lookup.
public final class BlockCapability<T, C> {
    private final Identifier name; private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();
    private BlockCapability(Identifier name) { this.name = name; }
    public static <T, C> BlockCapability<T, C> create(Identifier name) { return new BlockCapability<>(name); }
    public Identifier name() { return name; }
    @SuppressWarnings("unchecked")
    <BE extends BlockEntity> void register(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, ? extends T> provider) { providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) (ICapabilityProvider<?, ?, ?>) provider); }
    public T getCapability(BlockEntity blockEntity, C context) { ICapabilityProvider<BlockEntity, C, T> p = providers.get(blockEntity.getType()); return p == null ? null : p.getCapability(blockEntity, context); }
}
