// Plain stand-in for net.minecraft.world.item.Rarity; not the real API.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
