// Plain stand-in for com.mojang.serialization.JsonOps; not the real API.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    private JsonOps() {}
    public JsonElement empty() { return JsonNull.INSTANCE; }
    public JsonElement createString(String value) { return new JsonPrimitive(value); }
    public DataResult<String> getStringValue(JsonElement in) { return in.isJsonPrimitive() && in.getAsJsonPrimitive().isString() ? DataResult.success(in.getAsString()) : DataResult.error(() -> "Not a string: " + in); }
    public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    public DataResult<Number> getNumberValue(JsonElement in) {
        if (in.isJsonPrimitive() && in.getAsJsonPrimitive().isNumber()) return DataResult.success(in.getAsNumber());
        if (in.isJsonPrimitive() && in.getAsJsonPrimitive().isBoolean()) return DataResult.success(in.getAsBoolean() ? 1 : 0);
        return DataResult.error(() -> "Not a number: " + in);
    }
    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }
    public JsonElement createList(List<JsonElement> values) { JsonArray array = new JsonArray(); values.forEach(array::add); return array; }
    public DataResult<List<JsonElement>> getList(JsonElement in) { if (!in.isJsonArray()) return DataResult.error(() -> "Not a list: " + in); List<JsonElement> out = new ArrayList<>(); in.getAsJsonArray().forEach(out::add); return DataResult.success(out); }
    public JsonElement createMap(Map<String, JsonElement> values) { JsonObject object = new JsonObject(); values.forEach(object::add); return object; }
    public DataResult<Map<String, JsonElement>> getMap(JsonElement in) { if (!in.isJsonObject()) return DataResult.error(() -> "Not a map: " + in); Map<String, JsonElement> out = new LinkedHashMap<>(); in.getAsJsonObject().entrySet().forEach(e -> out.put(e.getKey(), e.getValue())); return DataResult.success(out); }
}
