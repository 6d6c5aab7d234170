/*
 * Registers the wager content: the ark and reliquary blocks, the custodian mob type, two amulet
 * items, the ark's block entity type and its menu type. Most entries go through the shared
 * registers in Content, while menus use this class's own register. register() must run during mod
 * setup: it adds block items for both blocks, attaches the menu and sound registers to the mod bus
 * and registers the wager and relic event handlers.
 */
package camilo.treasure2you.wager;

import camilo.treasure2you.Content;
import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.item.RelicEvents;
import camilo.treasure2you.item.RelicItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class WagerContent {
    /**
     * Menu types are registered here under the "avarune" namespace, not through Content.
     */
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "avarune");

    /**
     * Strength -1 makes the ark unbreakable; no loot table and BLOCK keep it from being
     * dropped or moved by pistons.
     */
    public static final DeferredBlock<WagerBlock> ARK = Content.BLOCKS.registerBlock("wager_ark", WagerBlock::new, properties -> properties
        .strength(-1F, 3_600_000F).sound(SoundType.METAL).noOcclusion().noLootTable().pushReaction(PushReaction.BLOCK)
        .lightLevel(state -> state.getValue(WagerBlock.LIT) ? 5 + state.getValue(WagerBlock.STAGE) * 2 : 0));
    /**
     * Breakable and with a constant light level of 10, unlike the ark.
     */
    public static final DeferredBlock<VictorsReliquaryBlock> RELIQUARY = Content.BLOCKS.registerBlock("victors_reliquary",
        VictorsReliquaryBlock::new, p -> p.strength(2F, 6F).sound(SoundType.METAL).noOcclusion().lightLevel(state -> 10));
    /**
     * Hitbox of 1.4 by 2.85 blocks, tracked by clients within range 10.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ArkCustodian>> CUSTODIAN =
        Content.ENTITIES.registerEntityType("ark_custodian", ArkCustodian::new, MobCategory.MONSTER, builder -> builder
            .sized(1.4F, 2.85F).clientTrackingRange(10));
    /**
     * The two amulets differ only in the boolean given to RelicItem; both are single-stack and
     * epic.
     */
    public static final DeferredItem<RelicItem> SEEKER = Content.ITEMS.registerItem("seeker_amulet", properties ->
        new RelicItem(true, properties), p -> p.stacksTo(1).rarity(Rarity.EPIC));
    public static final DeferredItem<RelicItem> WARD = Content.ITEMS.registerItem("ward_amulet", properties ->
        new RelicItem(false, properties), p -> p.stacksTo(1).rarity(Rarity.EPIC));
    /**
     * The block entity type is valid only on the ark block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WagerBlockEntity>> ENTITY = Content.BLOCK_ENTITIES
        .register("wager_ark", () -> new BlockEntityType<>(WagerBlockEntity::new, ARK.get()));
    /**
     * On the client, the position is read from the opening buffer and the menu gets no block
     * entity.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<WagerMenu>> MENU = MENUS.register("wager",
        () -> IMenuTypeExtension.create((id, inventory, data) -> new WagerMenu(id, inventory, data.readBlockPos(), null)));

    public static void register(IEventBus modBus) {
        Content.ITEMS.registerSimpleBlockItem(ARK);
        // Only the reliquary's item gets epic rarity.
        Content.ITEMS.registerSimpleBlockItem(RELIQUARY, properties -> properties.rarity(Rarity.EPIC));
        MENUS.register(modBus);
        WagerSounds.register(modBus);
        WagerEvents.register();
        RelicEvents.register();
    }

    private WagerContent() {}
}
