// Plain stand-in for com.mojang.serialization.JsonOps; not the real API.
package com.mojang.serialization;

import com.google.gson.*;
import net.minecraft.nbt.*;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    private JsonOps() {}
    public Tag toTag(JsonElement in) {
        if (in.isJsonObject()) { CompoundTag c = new CompoundTag(); in.getAsJsonObject().entrySet().forEach(e -> c.put(e.getKey(), toTag(e.getValue()))); return c; }
        if (in.isJsonArray()) { ListTag l = new ListTag(); in.getAsJsonArray().forEach(e -> l.add(toTag(e))); return l; }
        // A JSON null reaches getAsJsonPrimitive here and throws, while the real JsonOps takes
        // null as an empty value.
        JsonPrimitive p = in.getAsJsonPrimitive();
        return p.isString() ? StringTag.valueOf(p.getAsString()) : p.isBoolean() ? ByteTag.valueOf((byte) (p.getAsBoolean() ? 1 : 0))
                : p.getAsDouble() == p.getAsInt() ? IntTag.valueOf(p.getAsInt()) : DoubleTag.valueOf(p.getAsDouble());
    }
    public JsonElement fromTag(Tag tag) {
        return switch (tag) {
            case CompoundTag c -> { JsonObject o = new JsonObject(); c.keySet().forEach(k -> o.add(k, fromTag(c.get(k)))); yield o; }
            case ListTag l -> { JsonArray a = new JsonArray(); l.forEach(t -> a.add(fromTag(t))); yield a; }
            case StringTag s -> new JsonPrimitive(s.value());
            case NumericTag n -> new JsonPrimitive(n.box());
            default -> JsonNull.INSTANCE;
        };
    }
}
