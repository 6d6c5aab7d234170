/*
 * Catalogs each melee weapon as an enum constant holding a Material, damage, speed, critical
 * chance, critical bonus and axe flag. The shorter constructors fill in 0 for the missing critical
 * values and false for the axe flag. The nested Material enum holds durability, speed, bonus and
 * enchantability for each tier. Its tool() method turns these into a ToolMaterial, choosing a
 * block tag for the tier and a repair tag named after it. path() gives the lowercase constant name
 * for use as an identifier path.
 */
package camilo.treasure2you.catalog;

import camilo.treasure2you.Treasure2You;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;

/** Melee weapons: swords, machetes, falchions, maces and axes, with their material and combat stats. */
public enum WeaponKind {
    COPPER_SHORT_SWORD(Material.COPPER, 2.5F, -2F),
    CHIPPED_COPPER_SHORT_SWORD(Material.COPPER, 2.4F, -2F),
    IRON_SHORT_SWORD(Material.IRON, 2.5F, -2F),
    CHIPPED_IRON_SHORT_SWORD(Material.IRON, 2.4F, -2F),
    STEEL_SHORT_SWORD(Material.STEEL, 2.5F, -2F),
    CHIPPED_STEEL_SHORT_SWORD(Material.STEEL, 2.4F, -2F),

    COPPER_RAPIER(Material.COPPER, 2.6F, -2F),

    STEEL_SWORD(Material.STEEL, 3F, -2.4F),
    SKULL_SWORD(Material.SKULL, 3F, -2.4F),
    SWORD_OF_POWER(Material.MYTHICAL, 3F, -2.4F),
    BLACK_SWORD(Material.MYTHICAL, 3F, -2.4F),

    VOWBLADE(Material.MYTHICAL, 3F, -2F, 50F, 7F),
    OMENBLADE(Material.EPIC, 3F, -2.4F, 35F, 5F),
    PRISMBLADE(Material.MYTHICAL, 3F, -2F, 75F, 9F),

    IRON_BROADSWORD(Material.IRON, 3.5F, -2.8F),
    STEEL_BROADSWORD(Material.STEEL, 3.5F, -2.8F),

    GRAVE_REAPER(Material.LEGENDARY, 3F, -2.4F, 40F, 5F),

    NIGHT_KATANA(Material.RARE, 3F, -1.5F, 25F, 5F),
    DAWN_KATANA(Material.RARE, 3F, -1.5F, 25F, 5F),

    STEEL_MACHETE(Material.STEEL, 2.7F, -2.6F),
    SHADOW_MACHETE(Material.SHADOW, 2.7F, -2.6F),

    IRON_FALCHION(Material.IRON, 2.8F, -2.4F),
    STEEL_FALCHION(Material.STEEL, 2.8F, -2.4F),
    SHADOW_FALCHION(Material.SHADOW, 2.8F, -2.4F),

    IRON_MACE(Material.IRON, 8F, -3.6F),
    STEEL_MACE(Material.STEEL, 8F, -3.6F),
    THUNDER_MAUL(Material.MYTHICAL, 8F, -2.9F, 75F, 9F),

    COPPER_BROAD_AXE(Material.COPPER, 5F, -2.9F, true),
    IRON_BROAD_AXE(Material.IRON, 5F, -2.9F, true),
    STEEL_BROAD_AXE(Material.STEEL, 5F, -2.9F, true),
    IRON_DWARVEN_AXE(Material.IRON, 6.5F, -3F, true),

    MOUNTAIN_AXE(Material.LEGENDARY, 6F, -2.6F, 65F, 7F, true),
    HEADSMANS_AXE(Material.EPIC, 6F, -2.8F, 55F, 6F, true);

    public final Material material;
    public final float damage;
    public final float speed;
    public final float criticalChance;
    public final float criticalBonus;
    public final boolean axe;

    WeaponKind(Material material, float damage, float speed) {
        this(material, damage, speed, 0, 0, false);
    }

    WeaponKind(Material material, float damage, float speed, float criticalChance, float criticalBonus) {
        this(material, damage, speed, criticalChance, criticalBonus, false);
    }

    WeaponKind(Material material, float damage, float speed, boolean axe) {
        this(material, damage, speed, 0, 0, axe);
    }

    /**
     * Every other constructor delegates here; criticalChance and criticalBonus stay 0 unless
     * passed, as with VOWBLADE's 50 and 7 or THUNDER_MAUL's 75 and 9.
     */
    WeaponKind(Material material, float damage, float speed, float criticalChance, float criticalBonus, boolean axe) {
        this.material = material;
        this.damage = damage;
        this.speed = speed;
        this.criticalChance = criticalChance;
        this.criticalBonus = criticalBonus;
        this.axe = axe;
    }

    /**
     * Lowercases with Locale.ROOT so the result does not change with the user's locale;
     * COPPER_SHORT_SWORD gives copper_short_sword.
     */
    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** Tool stats and repair tag of a weapon material; iron reuses the vanilla material. */
    public enum Material {
        COPPER(200, 5F, 1F, 10),
        IRON(250, 6F, 2F, 14),
        STEEL(600, 6.5F, 2.5F, 15),
        SHADOW(1600, 9F, 4F, 15),
        SKULL(1800, 9F, 4F, 15),
        RARE(1700, 9.5F, 3F, 18),
        EPIC(1800, 9.5F, 4.5F, 18),
        LEGENDARY(2200, 10F, 5F, 20),
        MYTHICAL(2400, 11F, 6F, 22);

        /**
         * The only public stat of a tier; tool() passes it on for every tier except IRON.
         */
        public final int durability;
        private final float speed;
        private final float bonus;
        private final int enchantability;

        Material(int durability, float speed, float bonus, int enchantability) {
            this.durability = durability;
            this.speed = speed;
            this.bonus = bonus;
            this.enchantability = enchantability;
        }

        /**
         * Builds a new ToolMaterial on each call; for IRON the early return means the durability,
         * speed, bonus and enchantability listed for IRON above are not used by this method.
         */
        public ToolMaterial tool() {
            if (this == IRON) return ToolMaterial.IRON;
            // Tag of blocks this tier cannot mine properly: COPPER takes the stone-tool tag,
            // SHADOW the diamond-tool tag, and any other non-iron tier, such as MYTHICAL, falls
            // through to the iron-tool tag.
            TagKey<Block> block = this == COPPER ? BlockTags.INCORRECT_FOR_STONE_TOOL
                    : this == SHADOW ? BlockTags.INCORRECT_FOR_DIAMOND_TOOL : BlockTags.INCORRECT_FOR_IRON_TOOL;
            // The repair tag lives in this mod's namespace under repair_materials/ plus the
            // lowercase tier name, so STEEL repairs with items tagged repair_materials/steel.
            TagKey<Item> ingot = TagKey.create(Registries.ITEM, Treasure2You.id("repair_materials/" + name().toLowerCase(Locale.ROOT)));
            return new ToolMaterial(block, durability, speed, bonus, enchantability, ingot);
        }
    }
}
