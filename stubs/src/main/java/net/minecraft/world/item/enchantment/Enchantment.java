// Plain stand-in for net.minecraft.world.item.enchantment.Enchantment; not the real API.
package net.minecraft.world.item.enchantment;

public final class Enchantment {}
