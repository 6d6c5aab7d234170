// Plain stand-in for net.minecraft.world.item.ItemInstance; not the real API.
package net.minecraft.world.item;

public interface ItemInstance {}
