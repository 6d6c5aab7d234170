// Plain stand-in for net.minecraft.network.syncher.SynchedEntityData; not the real API.
package net.minecraft.network.syncher;

import java.util.*;

// Values by accessor id; ids count up per declaring class from its superclass's last id.
public final class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = NEXT_ID.getOrDefault(owner, 0); NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(owner.getName().hashCode() * 31 + id, serializer);
    }
    @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Undefined entity data " + key.id());
        return (T) values.get(key.id());
    }
    public <T> void set(EntityDataAccessor<T> key, T value) { get(key); values.put(key.id(), value); }

    public static final class Builder {
        private final Map<Integer, Object> values = new HashMap<>();
        public Builder(Object entity) {}
        public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
