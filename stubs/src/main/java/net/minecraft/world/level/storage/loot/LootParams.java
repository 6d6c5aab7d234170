// Plain stand-in for net.minecraft.world.level.storage.loot.LootParams; not the real API.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.*;

public final class LootParams {
    private final ServerLevel level; private final Map<ContextKey<?>, Object> params; private final ContextKeySet set;
    private LootParams(ServerLevel level, Map<ContextKey<?>, Object> params, ContextKeySet set) { this.level = level; this.params = params; this.set = set; }
    public ServerLevel getLevel() { return level; }
    @SuppressWarnings("unchecked") public <T> T getParameter(ContextKey<T> key) { T value = (T) params.get(key); if (value == null) throw new IllegalStateException("Missing " + key); return value; }
    @SuppressWarnings("unchecked") public <T> T getOptionalParameter(ContextKey<T> key) { return (T) params.get(key); }

    public static final class Builder {
        private final ServerLevel level; private final Map<ContextKey<?>, Object> params = new HashMap<>();
        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        public LootParams create(ContextKeySet set) {
            for (ContextKey<?> key : set.required()) if (!params.containsKey(key)) throw new IllegalArgumentException("Missing required loot parameter " + key);
            for (ContextKey<?> key : params.keySet()) if (!set.allowed().contains(key)) throw new IllegalArgumentException("Parameter not allowed here: " + key);
            return new LootParams(level, Map.copyOf(params), set);
        }
    }
}
