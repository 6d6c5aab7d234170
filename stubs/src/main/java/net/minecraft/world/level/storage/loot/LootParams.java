// Plain stand-in for net.minecraft.world.level.storage.loot.LootParams; not the real API.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.*;

public record LootParams(ServerLevel getLevel, Map<ContextKey<?>, Object> params) {
    public static final class Builder {
        private final ServerLevel level; private final Map<ContextKey<?>, Object> params = new HashMap<>();
        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        /**
         * Ignores the set; Minecraft throws when a required parameter is missing.
         */
        public LootParams create(ContextKeySet set) { return new LootParams(level, params); }
    }
}
