/*
 * Creates the registers for the "avarune" namespace and fills them while the class initializes. It
 * registers a block and block item for each cache kind, and an item for each key kind and lock
 * kind. It also registers one block entity type shared by all cache blocks, a menu type for each
 * storage layout, a mimic entity type and spawn egg for each mimic kind, and two portable storage
 * items. Each item passed through item(id, item) is also recorded in ITEMS_BY_ID for lookup by
 * string. register(bus) attaches the registers to the mod bus, and holders only resolve after
 * their registry events have run.
 */
package camilo.treasure2you;

import camilo.treasure2you.block.CacheBlock;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.catalog.StorageLayout;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.inventory.FlexMenu;
import camilo.treasure2you.item.FieldGuideItem;
import camilo.treasure2you.item.PortableStorageItem;
import camilo.treasure2you.item.SealItem;
import camilo.treasure2you.item.TreasureKeyItem;
import camilo.treasure2you.wager.WagerContent;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class Content {
    /**
     * LegacyCompatibility adds a treasure2you alias for every avarune entry registered through
     * these.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("avarune");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("avarune");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "avarune");
    public static final DeferredRegister.Entities ENTITIES = DeferredRegister.createEntities("avarune");
    /**
     * TABS and MENUS stay private, so the rest of the code reaches their entries only through TAB,
     * FLEX_MENUS and register(bus).
     */
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "avarune");
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "avarune");
    /**
     * Insertion-ordered lookup by registry path, filled as a side effect of item(id, item) during
     * static initialization; fields below must be initialized before anything reads it.
     */
    public static final Map<String, DeferredItem<? extends Item>> ITEMS_BY_ID = new LinkedHashMap<>();
    /**
     * The creative tab's displayItems accepts every ITEMS entry, so block items and spawn eggs
     * appear in it with no extra wiring.
     */
    public static final DeferredItem<FieldGuideItem> FIELD_GUIDE = item("field_guide",
            ITEMS.registerItem("field_guide", FieldGuideItem::new, properties -> properties.stacksTo(1)));

    /**
     * The icon supplier reads KEYS lazily, so referencing it before KEYS is declared is
     * fine as long as the tab is built after class initialization.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            TABS.register("exploration", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.treasure2you"))
                    .icon(() -> new ItemStack(Content.KEYS.get(KeyKind.ONE).get()))
                    .displayItems((params, output) -> ITEMS.getEntries().forEach(item -> output.accept(item.get())))
                    .build());

    /**
     * Static fields initialize top to bottom: caches must exist before CACHE_ENTITY collects
     * their blocks, and ITEMS_BY_ID must already be non-null.
     */
    public static final EnumMap<CacheKind, DeferredBlock<CacheBlock>> CACHES = registerCaches();
    /**
     * Key items use kind.path() with no suffix, and TAB's icon reads the KeyKind.ONE entry from
     * this map.
     */
    public static final EnumMap<KeyKind, DeferredItem<TreasureKeyItem>> KEYS = registerKeys();
    /**
     * lockItem(kind) reads from this map rather than from ITEMS_BY_ID, so it needs no suffixed id.
     */
    public static final EnumMap<LockKind, DeferredItem<SealItem>> LOCKS = registerLocks();
    /**
     * The supplier runs when block entity types register, and by then the CACHES holders are
     * bound, so DeferredHolder::get succeeds. Each CacheKind's block is valid for this single
     * type, so a new kind needs no extra wiring here.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CacheBlockEntity>> CACHE_ENTITY =
            BLOCK_ENTITIES.register("treasure_cache", () -> new BlockEntityType<>(CacheBlockEntity::new,
                    CACHES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)));
    /**
     * One menu type per StorageLayout, keyed by the layout so callers can fetch the type for a
     * given layout.
     */
    public static final EnumMap<StorageLayout, DeferredHolder<MenuType<?>, MenuType<FlexMenu>>> FLEX_MENUS =
            registerMenus();
    public static final EnumMap<MimicKind, DeferredHolder<EntityType<?>, EntityType<CacheMimic>>> MIMICS =
            registerMimics();

    /**
     * KEY_RING and POUCH use the two layouts that registerMenus builds with an extra varint in the
     * open data.
     */
    public static final DeferredItem<PortableStorageItem> KEY_RING =
            item("key_ring", ITEMS.registerItem("key_ring",
                    properties -> new PortableStorageItem(StorageLayout.KEY_RING, properties)));
    public static final DeferredItem<PortableStorageItem> POUCH =
            item("pouch", ITEMS.registerItem("pouch",
                    properties -> new PortableStorageItem(StorageLayout.POUCH, properties)));

    private static EnumMap<CacheKind, DeferredBlock<CacheBlock>> registerCaches() {
        EnumMap<CacheKind, DeferredBlock<CacheBlock>> holders = new EnumMap<>(CacheKind.class);
        for (CacheKind kind : CacheKind.values()) {
            // Strength 2.5 is the break time and 6.0 the blast resistance. noOcclusion keeps
            // neighbouring faces rendered, and PushReaction.BLOCK stops pistons from moving the
            // block along with its block entity.
            DeferredBlock<CacheBlock> block = BLOCKS.registerBlock(kind.path(), properties -> new CacheBlock(kind, properties),
                    properties -> properties.strength(2.5F, 6.0F).sound(SoundType.WOOD).noOcclusion()
                            .pushReaction(PushReaction.BLOCK));
            holders.put(kind, block);
            // The block item shares the block's path, so item(kind.path()) returns the placeable
            // item for that cache.
            item(kind.path(), ITEMS.registerSimpleBlockItem(block));
        }
        return holders;
    }

    private static EnumMap<KeyKind, DeferredItem<TreasureKeyItem>> registerKeys() {
        EnumMap<KeyKind, DeferredItem<TreasureKeyItem>> holders = new EnumMap<>(KeyKind.class);
        for (KeyKind kind : KeyKind.values()) {
            // A key path equal to a cache path would clash in ITEMS and replace the earlier
            // ITEMS_BY_ID entry.
            holders.put(kind,
                    item(kind.path(), ITEMS.registerItem(kind.path(), properties -> new TreasureKeyItem(kind, properties))));
        }
        return holders;
    }

    private static EnumMap<LockKind, DeferredItem<SealItem>> registerLocks() {
        EnumMap<LockKind, DeferredItem<SealItem>> holders = new EnumMap<>(LockKind.class);
        for (LockKind kind : LockKind.values()) {
            // Lock items take the kind path plus "_lock", so "oak" becomes "oak_lock"; item(id)
            // lookups must use the suffixed id.
            holders.put(kind, item(kind.path() + "_lock",
                    ITEMS.registerItem(kind.path() + "_lock", properties -> new SealItem(kind, properties))));
        }
        return holders;
    }

    private static EnumMap<StorageLayout, DeferredHolder<MenuType<?>, MenuType<FlexMenu>>> registerMenus() {
        EnumMap<StorageLayout, DeferredHolder<MenuType<?>, MenuType<FlexMenu>>> holders = new EnumMap<>(StorageLayout.class);
        for (StorageLayout layout : StorageLayout.values()) {
            // For KEY_RING and POUCH, the client reads one varint from the open buffer and passes
            // it to FlexMenu.client, so whichever side opens these menus must write that varint
            // first. Other layouts use a plain MenuType with no extra data.
            holders.put(layout, MENUS.register(layout.path(), () -> layout == StorageLayout.KEY_RING || layout == StorageLayout.POUCH
                    ? IMenuTypeExtension.create((id, inventory, data) -> FlexMenu.client(id, inventory, layout, data.readVarInt()))
                    : new MenuType<>((id, inventory) -> FlexMenu.client(id, inventory, layout), FeatureFlags.VANILLA_SET)));
        }
        return holders;
    }

    private static EnumMap<MimicKind, DeferredHolder<EntityType<?>, EntityType<CacheMimic>>> registerMimics() {
        EnumMap<MimicKind, DeferredHolder<EntityType<?>, EntityType<CacheMimic>>> holders = new EnumMap<>(MimicKind.class);
        for (MimicKind kind : MimicKind.values()) {
            // The hitbox is 0.95 wide and 1.1 tall, and the tracking range of 8 is in chunks.
            DeferredHolder<EntityType<?>, EntityType<CacheMimic>> entity = ENTITIES.registerEntityType(kind.path(),
                    (type, level) -> new CacheMimic(type, level, kind), MobCategory.MONSTER, builder -> builder
                            .sized(0.95F, 1.1F).clientTrackingRange(8));
            holders.put(kind, entity);
            // The egg id comes from the linked cache's path, not the mimic's, so cache path "x"
            // gives "x_mimic_egg". Two mimic kinds sharing one cache would get the same id.
            String id = kind.cache.path() + "_mimic_egg";
            // ENTITY_DATA ties the egg to this mimic's entity type with an empty tag. The
            // properties supplier defers entity.get() until the item is built.
            item(id, ITEMS.registerItem(id, SpawnEggItem::new, () -> new Item.Properties()
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(entity.get(), new CompoundTag()))));
        }
        return holders;
    }

    /**
     * Returns the same holder it records, so a registration can be wrapped inline. Reusing an id
     * overwrites the value but keeps the first insertion position in the LinkedHashMap.
     */
    static <T extends Item> DeferredItem<T> item(String id, DeferredItem<T> item) {
        ITEMS_BY_ID.put(id, item);
        return item;
    }

    /**
     * Throws IllegalArgumentException for ids never passed to item(id, item), rather than returning
     * null.
     */
    public static Item item(String id) {
        DeferredItem<?> item = ITEMS_BY_ID.get(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown Avarune item: " + id);
        }
        // get() resolves the holder, so this only works once item registration has run.
        return item.get();
    }

    public static Item lockItem(LockKind kind) {
        // Every LockKind has an entry, but a null kind makes the EnumMap return null and the
        // following get() throw.
        return LOCKS.get(kind).get();
    }

    /**
     * Each register must be attached exactly once during mod construction, before registry events
     * fire, or its entries are never added. WagerContent and WorldContent attach their own
     * registers first.
     */
    public static void register(IEventBus bus) {
        WagerContent.register(bus);
        WorldContent.register(bus);
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        ENTITIES.register(bus);
        TABS.register(bus);
        MENUS.register(bus);
    }

    /**
     * Only static members, so no instances are created.
     */
    private Content() {
    }
}
