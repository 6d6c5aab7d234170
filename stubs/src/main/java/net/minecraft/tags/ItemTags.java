// Plain stand-in for net.minecraft.tags.ItemTags; not the real API.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> IRON_TOOL_MATERIALS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("iron_tool_materials"));
    private ItemTags() {}
}
