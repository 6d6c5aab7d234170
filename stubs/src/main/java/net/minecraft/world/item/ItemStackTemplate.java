// Plain stand-in for net.minecraft.world.item.ItemStackTemplate; not the real API.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item, int count) implements ItemInstance {
    public ItemStackTemplate(Item item) { this(item, 1); }
}
