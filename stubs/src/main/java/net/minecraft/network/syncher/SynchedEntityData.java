// Plain stand-in for net.minecraft.network.syncher.SynchedEntityData; not the real API.
package net.minecraft.network.syncher;

import java.util.*;

// Values by accessor; each defineId makes a distinct accessor.
public final class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values;
    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(); }
    @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) { return (T) Objects.requireNonNull(values.get(key), "Undefined entity data"); }
    /**
     * Only stores the value, while Minecraft also marks it dirty and calls the entity's
     * onSyncedDataUpdated when it changes.
     */
    public <T> void set(EntityDataAccessor<T> key, T value) { get(key); values.put(key, value); }

    public static final class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
        public Builder(Object entity) {}
        public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key, value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
