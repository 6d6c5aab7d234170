// Plain stand-in for net.minecraft.world.item.Items; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;

// The vanilla items the mod names, as plain registered items; swords and armour with their attributes.
public final class Items {
    /**
     * Unlike the game, these swords and armour pieces stack to 64 and have no durability, the
     * swords have no attack-speed modifier, and netherite armour has no knockback resistance.
     */
    public static final Item AIR = register("air"), DIAMOND = register("diamond"), IRON_INGOT = register("iron_ingot"), GOLD_INGOT = register("gold_ingot"),
            FILLED_MAP = register("filled_map"), IRON_SWORD = sword("iron_sword", 5), DIAMOND_SWORD = sword("diamond_sword", 6), NETHERITE_SWORD = sword("netherite_sword", 7),
            IRON_HELMET = armor("iron_helmet", EquipmentSlot.HEAD, 2, 0), IRON_CHESTPLATE = armor("iron_chestplate", EquipmentSlot.CHEST, 6, 0),
            IRON_LEGGINGS = armor("iron_leggings", EquipmentSlot.LEGS, 5, 0), IRON_BOOTS = armor("iron_boots", EquipmentSlot.FEET, 2, 0),
            DIAMOND_HELMET = armor("diamond_helmet", EquipmentSlot.HEAD, 3, 2), DIAMOND_CHESTPLATE = armor("diamond_chestplate", EquipmentSlot.CHEST, 8, 2),
            DIAMOND_LEGGINGS = armor("diamond_leggings", EquipmentSlot.LEGS, 6, 2), DIAMOND_BOOTS = armor("diamond_boots", EquipmentSlot.FEET, 3, 2),
            NETHERITE_HELMET = armor("netherite_helmet", EquipmentSlot.HEAD, 3, 3), NETHERITE_CHESTPLATE = armor("netherite_chestplate", EquipmentSlot.CHEST, 8, 3),
            NETHERITE_LEGGINGS = armor("netherite_leggings", EquipmentSlot.LEGS, 6, 3), NETHERITE_BOOTS = armor("netherite_boots", EquipmentSlot.FEET, 3, 3);
    private static Item register(String name) { return register(name, new Item.Properties()); }
    private static Item register(String name, Item.Properties properties) { return BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)), new Item(properties)); }
    // The game's figures: what a sword adds to the attack damage, what a piece adds to armour and toughness.
    private static Item sword(String name, double damage) { return register(name, new Item.Properties().add(EquipmentSlot.MAINHAND, Attributes.ATTACK_DAMAGE, damage)); }
    private static Item armor(String name, EquipmentSlot slot, double armor, double toughness) {
        return register(name, new Item.Properties().add(slot, Attributes.ARMOR, armor).add(slot, Attributes.ARMOR_TOUGHNESS, toughness));
    }
}
