// Plain stand-in for net.minecraft.nbt.NbtUtils; not the real API.
package net.minecraft.nbt;

import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    // Reads {Name|id, Properties|properties}; an unknown block is air, unknown properties or values are skipped.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static BlockState readBlockState(HolderLookup.RegistryLookup<Block> blocks, CompoundTag tag) {
        String name = tag.getString("Name").orElseGet(() -> tag.getStringOr("id", ""));
        Identifier id = Identifier.tryParse(name);
        Optional<Block> block = id == null ? Optional.empty() : blocks.get(ResourceKey.create(Registries.BLOCK, id)).map(h -> h.value());
        if (block.isEmpty()) return Blocks.AIR.defaultBlockState();
        BlockState state = block.get().defaultBlockState();
        CompoundTag properties = tag.getCompound("Properties").orElseGet(() -> tag.getCompoundOrEmpty("properties"));
        for (String key : properties.keySet()) {
            Property property = block.get().getStateDefinition().getProperty(key);
            if (property == null) continue;
            Optional value = property.getValue(properties.getStringOr(key, ""));
            if (value.isPresent()) state = state.setValue(property, (Comparable) value.get());
        }
        return state;
    }
    private NbtUtils() {}
}
