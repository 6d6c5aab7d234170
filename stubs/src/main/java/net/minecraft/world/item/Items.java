// Plain stand-in for net.minecraft.world.item.Items; not the real API.
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.*;
import net.minecraft.world.item.equipment.*;

// Only the vanilla items the mod names; each registers under minecraft:<name> when this class initialises.
public final class Items {
    private static final ToolMaterial DIAMOND_TOOL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8F, 3F, 10, repairs("diamond_tool_materials"));
    private static final ToolMaterial NETHERITE_TOOL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 2031, 9F, 4F, 15, repairs("netherite_tool_materials"));
    private static final ArmorMaterial IRON_ARMOR = armor("iron", 15, 2, 5, 6, 2, 0F, 0F);
    private static final ArmorMaterial DIAMOND_ARMOR = armor("diamond", 33, 3, 6, 8, 3, 2F, 0F);
    private static final ArmorMaterial NETHERITE_ARMOR = armor("netherite", 37, 3, 6, 8, 3, 3F, 0.1F);

    public static final Item AIR = register("air", p -> p);
    public static final Item DIAMOND = register("diamond", p -> p);
    public static final Item IRON_INGOT = register("iron_ingot", p -> p);
    public static final Item GOLD_INGOT = register("gold_ingot", p -> p);
    public static final Item FILLED_MAP = register("filled_map", MapItem::new, p -> p);
    public static final Item IRON_SWORD = register("iron_sword", p -> p.sword(ToolMaterial.IRON, 3F, -2.4F));
    public static final Item DIAMOND_SWORD = register("diamond_sword", p -> p.sword(DIAMOND_TOOL, 3F, -2.4F));
    public static final Item NETHERITE_SWORD = register("netherite_sword", p -> p.sword(NETHERITE_TOOL, 3F, -2.4F));
    public static final Item IRON_HELMET = register("iron_helmet", p -> p.humanoidArmor(IRON_ARMOR, ArmorType.HELMET));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", p -> p.humanoidArmor(IRON_ARMOR, ArmorType.CHESTPLATE));
    public static final Item IRON_LEGGINGS = register("iron_leggings", p -> p.humanoidArmor(IRON_ARMOR, ArmorType.LEGGINGS));
    public static final Item IRON_BOOTS = register("iron_boots", p -> p.humanoidArmor(IRON_ARMOR, ArmorType.BOOTS));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", p -> p.humanoidArmor(DIAMOND_ARMOR, ArmorType.HELMET));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", p -> p.humanoidArmor(DIAMOND_ARMOR, ArmorType.CHESTPLATE));
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", p -> p.humanoidArmor(DIAMOND_ARMOR, ArmorType.LEGGINGS));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", p -> p.humanoidArmor(DIAMOND_ARMOR, ArmorType.BOOTS));
    public static final Item NETHERITE_HELMET = register("netherite_helmet", p -> p.humanoidArmor(NETHERITE_ARMOR, ArmorType.HELMET));
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", p -> p.humanoidArmor(NETHERITE_ARMOR, ArmorType.CHESTPLATE));
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", p -> p.humanoidArmor(NETHERITE_ARMOR, ArmorType.LEGGINGS));
    public static final Item NETHERITE_BOOTS = register("netherite_boots", p -> p.humanoidArmor(NETHERITE_ARMOR, ArmorType.BOOTS));

    private static TagKey<Item> repairs(String name) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)); }
    private static ArmorMaterial armor(String name, int durability, int boots, int legs, int chest, int helmet, float toughness, float knockback) {
        return new ArmorMaterial(durability, Map.of(ArmorType.BOOTS, boots, ArmorType.LEGGINGS, legs, ArmorType.CHESTPLATE, chest, ArmorType.HELMET, helmet),
                15, SoundEvents.ARMOR_EQUIP_LEATHER, toughness, knockback, repairs("repairs_" + name + "_armor"), ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.withDefaultNamespace(name)));
    }
    private static Item register(String name, UnaryOperator<Item.Properties> properties) { return register(name, Item::new, properties); }
    private static Item register(String name, Function<Item.Properties, Item> factory, UnaryOperator<Item.Properties> properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        Item item = factory.apply(properties.apply(new Item.Properties().setId(key)));
        BuiltInRegistries.ITEM.register(key, item);
        return item;
    }
    private Items() {}
}
