// Plain stand-in for net.minecraft.core.registries.BuiltInRegistries; not the real API.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;

// Declaration order is registration order: entity types come before items, so spawn eggs can read them.
public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
    /**
     * Only these eleven registries exist here; Minecraft's holds many more, and freezes them after
     * bootstrap.
     */
    public static final Registry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<Block> BLOCK = add(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = add(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = add(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB);
    /**
     * Holds MapCodec values here; Minecraft's feature registry holds Feature instances.
     */
    public static final Registry<MapCodec<? extends Feature<?>>> FEATURE = add(Registries.FEATURE_TYPE);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = add(Registries.STRUCTURE_TYPE);
    public static final Registry<Consumer<GameTestHelper>> TEST_FUNCTION = add(Registries.TEST_FUNCTION);

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) { Registry<T> registry = new Registry<>(key); ALL.put(key, registry); return registry; }
    public static Registry<?> registry(ResourceKey<?> key) { return ALL.get(key); }
    public static Collection<Registry<?>> registries() { return Collections.unmodifiableCollection(ALL.values()); }
    private BuiltInRegistries() {}
}
