// Plain stand-in for net.minecraft.world.entity.EntityType; not the real API.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final Codec<EntityType<?>> CODEC = BuiltInRegistries.ENTITY_TYPE.byNameCodec();
    @FunctionalInterface public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final int clientTrackingRange;
    private final ResourceKey<EntityType<?>> key;
    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int range, ResourceKey<EntityType<?>> key) {
        this.factory = factory; this.category = category; this.width = width; this.height = height; this.clientTrackingRange = range; this.key = key;
    }
    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public int clientTrackingRange() { return clientTrackingRange; }
    @Override public String toString() { return key == null ? "entity_type" : key.identifier().toString(); }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int range = 5;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> clientTrackingRange(int range) { this.range = range; return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, category, width, height, range, key); }
    }
}
