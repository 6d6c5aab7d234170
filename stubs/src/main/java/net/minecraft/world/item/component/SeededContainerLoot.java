// Plain stand-in for net.minecraft.world.item.component.SeededContainerLoot; not the real API.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;

public record SeededContainerLoot(ResourceKey<LootTable> lootTable, long seed) {
    public static final Codec<SeededContainerLoot> CODEC = CompoundTag.CODEC.xmap(
            tag -> new SeededContainerLoot(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(tag.getStringOr("loot_table", ""))), tag.getLongOr("seed", 0L)),
            loot -> { CompoundTag tag = new CompoundTag(); tag.putString("loot_table", loot.lootTable.identifier().toString()); tag.putLong("seed", loot.seed); return tag; });
}
