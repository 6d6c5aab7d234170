// Plain stand-in for net.minecraft.world.item.enchantment.Enchantments; not the real API.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> VANISHING_CURSE = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("vanishing_curse"));
    private Enchantments() {}
}
