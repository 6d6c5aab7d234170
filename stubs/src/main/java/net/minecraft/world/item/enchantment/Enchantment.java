// Plain stand-in for net.minecraft.world.item.enchantment.Enchantment; not the real API.
package net.minecraft.world.item.enchantment;

// A registry value only: the mod names enchantments by key and level.
public final class Enchantment {}
