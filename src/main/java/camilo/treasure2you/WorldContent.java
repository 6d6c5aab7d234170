/*
 * Declares the mod's world content under the "avarune" namespace: blocks, items, entities, a block
 * entity, a world feature and a structure type. Static fields register their entries when the
 * class loads, and register(bus) then adds the rest in a fixed order through the private block,
 * simple and egg helpers. Every block made by block(...) is also recorded by name in BLOCKS, in
 * insertion order. The SPAWNER supplier and the sign listener read that map or the sign holders
 * later, when the registry and modify events fire.
 */
package camilo.treasure2you;

import camilo.treasure2you.block.CacheTopBlock;
import camilo.treasure2you.block.CrumblingBlock;
import camilo.treasure2you.block.GraveBlock;
import camilo.treasure2you.block.GraveSpawner;
import camilo.treasure2you.block.MossBlock;
import camilo.treasure2you.block.OrnamentBlock;
import camilo.treasure2you.block.StrangleVines;
import camilo.treasure2you.block.WishingWellBlock;
import camilo.treasure2you.catalog.WeaponKind;
import camilo.treasure2you.entity.SiteGuardian;
import camilo.treasure2you.item.ArtifactWeapon;
import camilo.treasure2you.item.CloverItem;
import camilo.treasure2you.item.CraftingTool;
import camilo.treasure2you.world.BuriedTreasure;
import camilo.treasure2you.world.GroundedStructure;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class WorldContent {

    /**
     * Every block made through block(...) is stored here under its registry path, in insertion
     * order. The static-field blocks come first, because they register during class
     * initialisation, which runs before register(bus) can execute.
     */
    public static final Map<String, DeferredBlock<? extends Block>> BLOCKS = new LinkedHashMap<>();
    /**
     * Holds only the six wishing well blocks, which are also present in BLOCKS.
     */
    public static final Map<String, DeferredBlock<Block>> WELLS = new LinkedHashMap<>();
    /**
     * Stays empty until register(bus) runs. It then holds one item per WeaponKind constant.
     */
    public static final EnumMap<WeaponKind, DeferredItem<ArtifactWeapon>> WEAPONS = new EnumMap<>(WeaponKind.class);

    private static final DeferredRegister<MapCodec<? extends Feature<?>>> FEATURES =
            DeferredRegister.create(Registries.FEATURE_TYPE, "avarune");
    private static final DeferredRegister<StructureType<?>> STRUCTURES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, "avarune");

    /**
     * StructureType is a functional interface returning a codec, so the inner lambda is the type
     * and the outer one is the registry supplier.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<GroundedStructure>> GROUNDED_STRUCTURE =
            STRUCTURES.register("grounded_jigsaw", () -> () -> GroundedStructure.CODEC);

    /**
     * Registered during class initialisation, so it exists before any sign or fence gate below is
     * constructed. It reuses the dark oak block set for its sounds.
     */
    public static final WoodType WITHERWOOD = WoodType.register(
            new WoodType("avarune:witherwood", BlockSetType.DARK_OAK));

    public static final DeferredBlock<Block> OMEN_STONE = block("omen_stone", Block::new,
            p -> p.strength(2.2f, 6f).sound(SoundType.DEEPSLATE).lightLevel(s -> 3), true);
    public static final DeferredBlock<CacheTopBlock> WITHER_CHEST_TOP = block("wither_chest_top",
            CacheTopBlock::new, p -> p.strength(2.5f, 6f).noOcclusion(), false);

    /**
     * The vine head and the spanish moss get block items. The vine body is registered without one.
     */
    public static final DeferredBlock<StrangleVines.Head> VINES = block("strangle_vines", StrangleVines.Head::new,
            WorldContent::plant, true);
    public static final DeferredBlock<StrangleVines.Body> VINES_BODY = block("strangle_vines_plant",
            StrangleVines.Body::new, WorldContent::plant, false);
    public static final DeferredBlock<MossBlock> MOSS = block("spanish_moss", MossBlock::new, WorldContent::plant, true);

    /**
     * Built with the haunted flag set, so the SPAWNER filter below should pick it up.
     */
    public static final DeferredBlock<GraveBlock> TREE_SPAWNER = block("tree_guardian_spawner",
            p -> new GraveBlock(4, true, p), p -> p.strength(2f).noOcclusion(), false);
    /**
     * The supplier runs only when block entity types are registered, not at class load. By then
     * BLOCKS must be fully populated by register(bus), and each block holder must be bound,
     * otherwise get() fails. Only GraveBlocks whose haunted field is true become valid blocks for
     * this type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GraveSpawner>> SPAWNER =
            Content.BLOCK_ENTITIES.register("grave_spawner", () -> new BlockEntityType<>(GraveSpawner::new,
                    BLOCKS.values().stream().map(DeferredHolder::get)
                            .filter(b -> b instanceof GraveBlock g && g.haunted).toArray(Block[]::new)));

    /**
     * Both guardians share the SiteGuardian class. The boolean constructor argument is the only
     * difference in construction, while their hitboxes (width, height) and tracking ranges differ.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SiteGuardian>> BOUND_SOUL =
            Content.ENTITIES.registerEntityType("bound_soul",
                    (t, l) -> new SiteGuardian(t, l, false), MobCategory.MONSTER,
                    b -> b.sized(0.6f, 1.95f).clientTrackingRange(8));
    public static final DeferredHolder<EntityType<?>, EntityType<SiteGuardian>> WOOD_GOLEM =
            Content.ENTITIES.registerEntityType("witherwood_golem",
                    (t, l) -> new SiteGuardian(t, l, true), MobCategory.MONSTER,
                    b -> b.sized(1.4f, 2.7f).clientTrackingRange(10));

    /**
     * Shared plant properties: no collision, broken instantly, random ticks enabled, and destroyed
     * rather than moved when a piston pushes it.
     */
    private static BlockBehaviour.Properties plant(BlockBehaviour.Properties p) {
        return p.noCollision().noOcclusion().instabreak().sound(SoundType.WET_GRASS).randomTicks()
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Hardness 2 and blast resistance 3, and lava can set it alight.
     */
    private static BlockBehaviour.Properties wood(BlockBehaviour.Properties p) {
        return p.strength(2f, 3f).sound(SoundType.WOOD).ignitedByLava();
    }

    /**
     * Registers the block through the shared block register with ctor and props, then records it
     * in BLOCKS. When item is true, it also registers a plain BlockItem with the same name. A
     * repeated name replaces the earlier entry in BLOCKS.
     */
    private static <T extends Block> DeferredBlock<T> block(String name, Function<BlockBehaviour.Properties, T> ctor,
                                                            UnaryOperator<BlockBehaviour.Properties> props,
                                                            boolean item) {
        DeferredBlock<T> entry = Content.BLOCKS.registerBlock(name, ctor, props);
        BLOCKS.put(name, entry);
        if (item) {
            Content.item(name, Content.ITEMS.registerSimpleBlockItem(entry));
        }
        return entry;
    }

    public static Block block(String name) {
        // An unknown name returns null from the map and throws a NullPointerException here.
        // Calling this before the block is registered fails inside get().
        return BLOCKS.get(name).get();
    }

    private static void simple(String name) {
        Content.item(name, Content.ITEMS.registerSimpleItem(name));
    }

    /**
     * The properties supplier is lazy, so type.get() runs only when the item is built, after the
     * entity type exists. An empty CompoundTag gives the egg entity data with no extra fields.
     */
    private static void egg(String name, DeferredHolder<EntityType<?>, EntityType<SiteGuardian>> type) {
        Content.item(name, Content.ITEMS.registerItem(name, SpawnEggItem::new, () -> new Item.Properties()
                .component(DataComponents.ENTITY_DATA, TypedEntityData.of(type.get(), new CompoundTag()))));
    }

    public static void register(IEventBus bus) {
        // Added before FEATURES is attached to the bus, so it is included when the feature
        // registry fires.
        FEATURES.register("buried_cache", () -> BuriedTreasure.CODEC);
        FEATURES.register(bus);
        STRUCTURES.register(bus);

        // Nine plain items. The four gem names are reused below to name the ores.
        for (String coin : new String[]{"copper_coin", "silver_coin", "gold_coin", "topaz", "onyx", "ruby",
                "sapphire", "white_pearl", "black_pearl"}) {
            simple(coin);
        }

        Content.item("clover", Content.ITEMS.registerItem("clover", CloverItem::new));
        Content.item("treasure_tool", Content.ITEMS.registerItem("treasure_tool", CraftingTool::new));

        // Durability multiplier 1, helmet defense 1, enchantability 15, and no toughness or
        // knockback resistance. It is repaired with the iron tool materials tag, and its equipment
        // asset is the mod's eye_patch id.
        ArmorMaterial patch = new ArmorMaterial(1,
                Map.of(ArmorType.HELMET, 1), 15, SoundEvents.ARMOR_EQUIP_LEATHER, 0f, 0f,
                ItemTags.IRON_TOOL_MATERIALS, ResourceKey.create(EquipmentAssets.ROOT_ID,
                Treasure2You.id("eye_patch")));
        // durability(...) is applied after humanoidArmor, so it replaces the material-based value.
        // The helmet unit durability of 11 times 5 gives 55.
        Content.item("eye_patch", Content.ITEMS.registerSimpleItem("eye_patch", p -> p
                .humanoidArmor(patch, ArmorType.HELMET).durability(ArmorType.HELMET.getDurability(5))));

        egg("bound_soul_egg", BOUND_SOUL);
        egg("witherwood_golem_egg", WOOD_GOLEM);

        for (WeaponKind kind : WeaponKind.values()) {
            // The value stored is whatever Content.item returns for the weapon's holder. Each
            // weapon is keyed by its kind, and its registry path comes from kind.path().
            WEAPONS.put(kind, Content.item(kind.path(),
                    Content.ITEMS.registerItem(kind.path(), p -> new ArtifactWeapon(kind, p))));
        }

        for (String well : new String[]{"wishing_well_block", "wishing_well_cobblestone_block",
                "wishing_well_mossy_cobblestone_block", "wishing_well_stone_bricks_block",
                "wishing_well_mossy_stone_bricks_block", "desert_wishing_well_block"}) {
            // Each well is recorded twice, in WELLS here and in BLOCKS through block(...).
            WELLS.put(well, block(well, WishingWellBlock::new,
                    p -> p.strength(2f, 6f).sound(SoundType.STONE), true));
        }

        for (String falling : new String[]{"falling_grass", "falling_sand", "falling_red_sand"}) {
            // falling_grass gets grass sounds, while falling_sand and falling_red_sand get sand
            // sounds.
            block(falling, CrumblingBlock::new, p -> p.strength(0.5f)
                    .sound(falling.equals("falling_grass") ? SoundType.GRASS : SoundType.SAND), true);
        }

        for (int style = 1; style <= 3; style++) {
            // The lambdas need an effectively final copy, because style changes on every loop
            // pass.
            final int s = style;
            for (String material : new String[]{"stone", "cobblestone", "mossy_cobblestone",
                    "polished_granite", "obsidian", "smooth_quartz"}) {
                // Produces names such as gravestone2_obsidian, six per style and eighteen in
                // total. Obsidian has hardness 50 and every other material 1.5.
                block("gravestone" + style + "_" + material, p -> new GraveBlock(s, false, p),
                        p -> p.strength(material.equals("obsidian") ? 50f : 1.5f, 6f).noOcclusion()
                                .sound(SoundType.STONE), true);
            }
            // Style 1 maps to stone, 2 to cobblestone and 3 to obsidian, giving
            // gravestone3_spawner_obsidian for style 3. Unlike the plain obsidian stone, the
            // spawner keeps hardness 1.5.
            String spawnerMaterial = style == 1 ? "stone" : style == 2 ? "cobblestone" : "obsidian";
            block("gravestone" + style + "_spawner_" + spawnerMaterial, p -> new GraveBlock(s, true, p),
                    p -> p.strength(1.5f, 6f).noOcclusion(), true);
        }

        // The ornaments differ only in the number passed to OrnamentBlock: 0 here, 1 for the
        // skeleton and 2 for the four debris blocks.
        block("skull_and_crossbones", p -> new OrnamentBlock(0, p), p -> p.strength(0.5f).noOcclusion(), true);
        block("skeleton", p -> new OrnamentBlock(1, p), p -> p.strength(0.5f).noOcclusion(), true);
        for (String debris : new String[]{"witherwood_broken_log", "witherwood_branch", "witherwood_root",
                "witherwood_twig"}) {
            block(debris, p -> new OrnamentBlock(2, p), p -> wood(p).noOcclusion(), true);
        }

        for (String log : new String[]{"witherwood_log", "witherwood_wood", "stripped_witherwood_log",
                "stripped_witherwood_wood"}) {
            block(log, RotatedPillarBlock::new, WorldContent::wood, true);
        }
        DeferredBlock<Block> planks = block("witherwood_planks", Block::new, WorldContent::wood, true);
        block("witherwood_slab", SlabBlock::new, WorldContent::wood, true);
        // planks.get() runs only when the stair block is constructed. Planks were added to the
        // register earlier, so they already exist at that point.
        block("witherwood_stairs", p -> new StairBlock(planks.get().defaultBlockState(), p),
                WorldContent::wood, true);
        block("witherwood_fence", FenceBlock::new, WorldContent::wood, true);
        block("witherwood_fence_gate", p -> new FenceGateBlock(WITHERWOOD, p), WorldContent::wood, true);
        block("witherwood_button", p -> new ButtonBlock(BlockSetType.DARK_OAK, 30, p),
                p -> wood(p).noCollision(), true);
        block("witherwood_pressure_plate", p -> new PressurePlateBlock(BlockSetType.DARK_OAK, p),
                p -> wood(p).noCollision(), true);
        block("witherwood_door", p -> new DoorBlock(BlockSetType.DARK_OAK, p), p -> wood(p).noOcclusion(), true);
        block("witherwood_trapdoor", p -> new TrapDoorBlock(BlockSetType.DARK_OAK, p),
                p -> wood(p).noOcclusion(), true);
        // The four sign blocks get no automatic block item. Instead, the two SignItem and
        // HangingSignItem registrations below pair each standing or ceiling block with its wall
        // variant, in stacks of 16.
        var sign = block("witherwood_sign", p -> new StandingSignBlock(WITHERWOOD, p),
                p -> wood(p).noCollision(), false);
        var wallSign = block("witherwood_wall_sign", p -> new WallSignBlock(WITHERWOOD, p),
                p -> wood(p).noCollision(), false);
        var hanging = block("witherwood_hanging_sign", p -> new CeilingHangingSignBlock(WITHERWOOD, p),
                p -> wood(p).noCollision(), false);
        var wallHanging = block("witherwood_wall_hanging_sign", p -> new WallHangingSignBlock(WITHERWOOD, p),
                p -> wood(p).noCollision(), false);
        Content.item("witherwood_sign", Content.ITEMS.registerItem("witherwood_sign",
                p -> new SignItem(sign.get(), wallSign.get(), p.stacksTo(16))));
        Content.item("witherwood_hanging_sign", Content.ITEMS.registerItem("witherwood_hanging_sign",
                p -> new HangingSignItem(hanging.get(), wallHanging.get(), p.stacksTo(16))));

        for (String gem : new String[]{"topaz", "onyx", "ruby", "sapphire"}) {
            for (String prefix : new String[]{"", "deepslate_"}) {
                // Four gems with two prefixes give eight ores, such as topaz_ore and
                // deepslate_topaz_ore. Each drops 3 to 7 experience. The plain ores use hardness 3
                // and stone sounds, and the deepslate ores use 4.5 and deepslate sounds.
                block(prefix + gem + "_ore", p -> new DropExperienceBlock(UniformInt.of(3, 7), p),
                        p -> p.strength(prefix.isEmpty() ? 3f : 4.5f, 3f).requiresCorrectToolForDrops()
                                .sound(prefix.isEmpty() ? SoundType.STONE : SoundType.DEEPSLATE), true);
            }
        }

        // Let the vanilla sign block entities accept the witherwood signs.
        bus.addListener((BlockEntityTypeAddBlocksEvent e) -> {
            // The lambda runs only when the event fires, after the blocks are registered, so the
            // holders' get() calls succeed.
            e.modify(BlockEntityTypes.SIGN, sign.get(), wallSign.get());
            e.modify(BlockEntityTypes.HANGING_SIGN, hanging.get(), wallHanging.get());
        });
    }

    /**
     * Holds only static members and is never instantiated.
     */
    private WorldContent() {}
}
