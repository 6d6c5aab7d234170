// Plain stand-in for net.minecraft.world.item.ItemStackTemplate; not the real API.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item, int count) implements ItemInstance {
    public ItemStackTemplate(Item item) { this(item, 1); }
    @Override public Item getItem() { return item; }
    @Override public int getCount() { return count; }
    public ItemStack create() { return new ItemStack(item, count); }
}
