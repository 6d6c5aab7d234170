// Plain stand-in for net.neoforged.neoforge.transfer.item.ItemResource; not the real API.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;

// An item with its components and no count.
public record ItemResource(ItemStack prototype) {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);
    public static ItemResource of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1)); }
}
