// Plain stand-in for net.minecraft.world.item.ToolMaterial; not the real API.
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial IRON = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6F, 2F, 14, ItemTags.IRON_TOOL_MATERIALS);
}
