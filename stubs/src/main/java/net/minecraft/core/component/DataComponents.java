// Plain stand-in for net.minecraft.core.component.DataComponents; not the real API.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.entity.BlockEntityType;

// Codecs are given where the value is a plain number or text; the owners of the other value types may attach theirs.
public final class DataComponents {
    /**
     * Plain Codec.INT accepts any int here; Minecraft limits stack size to 1–99, max damage to
     * positive values and damage to non-negative ones.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", Component.CODEC);
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", Component.CODEC);
    public static final DataComponentType<Rarity> RARITY = register("rarity", Codec.STRING.xmap(s -> Rarity.valueOf(s.toUpperCase(java.util.Locale.ROOT)), r -> r.name().toLowerCase(java.util.Locale.ROOT)));
    /**
     * A null codec here, so storing or reading these values cannot work, while Minecraft gives
     * each of these types a codec.
     */
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", null);
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", null);
    public static final DataComponentType<SeededContainerLoot> CONTAINER_LOOT = register("container_loot", null);
    public static final DataComponentType<TypedEntityData<BlockEntityType<?>>> BLOCK_ENTITY_DATA = register("block_entity_data", null);
    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA = register("entity_data", null);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType<T> type = new DataComponentType<>(name, codec);
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceKey.create(Registries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name)), type);
        return type;
    }
    private DataComponents() {}
}
