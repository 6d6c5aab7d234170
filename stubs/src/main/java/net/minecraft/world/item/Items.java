// Plain stand-in for net.minecraft.world.item.Items; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

// The vanilla items the mod names, as plain registered items.
public final class Items {
    public static final Item AIR = register("air"), DIAMOND = register("diamond"), IRON_INGOT = register("iron_ingot"), GOLD_INGOT = register("gold_ingot"),
            FILLED_MAP = register("filled_map"), IRON_SWORD = register("iron_sword"), DIAMOND_SWORD = register("diamond_sword"), NETHERITE_SWORD = register("netherite_sword"),
            IRON_HELMET = register("iron_helmet"), IRON_CHESTPLATE = register("iron_chestplate"), IRON_LEGGINGS = register("iron_leggings"), IRON_BOOTS = register("iron_boots"),
            DIAMOND_HELMET = register("diamond_helmet"), DIAMOND_CHESTPLATE = register("diamond_chestplate"), DIAMOND_LEGGINGS = register("diamond_leggings"),
            DIAMOND_BOOTS = register("diamond_boots"), NETHERITE_HELMET = register("netherite_helmet"), NETHERITE_CHESTPLATE = register("netherite_chestplate"),
            NETHERITE_LEGGINGS = register("netherite_leggings"), NETHERITE_BOOTS = register("netherite_boots");
    private static Item register(String name) { return BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)), new Item(new Item.Properties())); }
}
