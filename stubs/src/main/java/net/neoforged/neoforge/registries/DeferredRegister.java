// Plain stand-in for net.neoforged.neoforge.registries.DeferredRegister; not the real API.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

// Entries wait until the host fires RegisterEvent for this register's registry, then go in, in the order they were added.
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey; private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();
    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) { this.registryKey = registryKey; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) { return new DeferredRegister<>(registryKey, namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public static Entities createEntities(String namespace) { return new Entities(namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) { return register(name, id -> supplier.get()); }
    public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
        DeferredHolder<T, I> holder = createHolder(ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name)));
        // A duplicate name or a call after RegisterEvent has fired is accepted here, unlike
        // NeoForge, which throws IllegalArgumentException for a duplicate and
        // IllegalStateException once registration is over.
        entries.put(holder, factory); return holder;
    }
    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key) { return new DeferredHolder<>(key); }
    public Collection<DeferredHolder<T, ? extends T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
    public void register(IEventBus bus) {
        // Calling this again adds another listener here, unlike NeoForge, which throws
        // IllegalStateException when a register is added to a second bus.
        bus.addListener(RegisterEvent.class, event -> { Registry<T> registry = event.getRegistry(registryKey); if (registry != null) entries.forEach((holder, factory) -> registry.register(holder.getKey(), factory.apply(holder.getId()))); });
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) { super(Registries.BLOCK, namespace); }
        @SuppressWarnings("unchecked")
        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory, UnaryOperator<BlockBehaviour.Properties> properties) {
            return (DeferredBlock<B>) this.<B>register(name, id -> factory.apply(properties.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)))));
        }
        @Override protected <I extends Block> DeferredHolder<Block, I> createHolder(ResourceKey<Block> key) { return new DeferredBlock<>(key); }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(Registries.ITEM, namespace); }
        @SuppressWarnings("unchecked")
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Supplier<Item.Properties> properties) {
            return (DeferredItem<I>) this.<I>register(name, id -> factory.apply(properties.get().setId(ResourceKey.create(Registries.ITEM, id))));
        }
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, UnaryOperator<Item.Properties> properties) { return registerItem(name, factory, () -> properties.apply(new Item.Properties())); }
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) { return registerItem(name, factory, Item.Properties::new); }
        public DeferredItem<Item> registerSimpleItem(String name, UnaryOperator<Item.Properties> properties) { return registerItem(name, Item::new, properties); }
        public DeferredItem<Item> registerSimpleItem(String name) { return registerItem(name, Item::new); }
        public DeferredItem<BlockItem> registerSimpleBlockItem(Holder<Block> block, UnaryOperator<Item.Properties> properties) { return registerItem(block.unwrapKey().orElseThrow().identifier().getPath(), p -> new BlockItem(block.value(), p), properties); }
        public DeferredItem<BlockItem> registerSimpleBlockItem(Holder<Block> block) { return registerSimpleBlockItem(block, UnaryOperator.identity()); }
        @Override protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<Item> key) { return new DeferredItem<>(key); }
    }

    public static class Entities extends DeferredRegister<EntityType<?>> {
        protected Entities(String namespace) { super(Registries.ENTITY_TYPE, namespace); }
        public <E extends Entity> DeferredHolder<EntityType<?>, EntityType<E>> registerEntityType(String name, EntityType.EntityFactory<E> factory, MobCategory category, UnaryOperator<EntityType.Builder<E>> builder) {
            return register(name, id -> builder.apply(EntityType.Builder.of(factory, category)).build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
        }
    }
}
