// Plain stand-in for net.minecraft.world.entity.EntityTypes; not the real API.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Registers only three entity types, where the game registers every one.
 */
public final class EntityTypes {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", EntityType.Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).sized(0, 0));
    public static final EntityType<ItemEntity> ITEM = register("item", EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = register("player", EntityType.Builder.<Player>of((type, level) -> null, MobCategory.MISC));
    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return (EntityType<T>) BuiltInRegistries.ENTITY_TYPE.register(key, builder.build(key));
    }
}
