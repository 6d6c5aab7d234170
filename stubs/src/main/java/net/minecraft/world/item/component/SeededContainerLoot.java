// Plain stand-in for net.minecraft.world.item.component.SeededContainerLoot; not the real API.
package net.minecraft.world.item.component;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public record SeededContainerLoot(ResourceKey<LootTable> lootTable, long seed) {}
