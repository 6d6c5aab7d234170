// Plain stand-in for net.minecraft.network.chat.Component; not the real API.
package net.minecraft.network.chat;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.network.chat.contents.*;

public interface Component {
    ComponentContents getContents();
    List<Component> getSiblings();
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(new PlainTextContents(text)); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
    static MutableComponent empty() { return literal(""); }

    // Stored as {"text": ...} or {"translate": key, "with": [arg strings]}.
    Codec<Component> CODEC = Codec.of(new Codec.Encoder<>() {
        public <T> DataResult<T> encode(DynamicOps<T> ops, Component c) {
            Map<String, T> map = new LinkedHashMap<>();
            if (c.getContents() instanceof TranslatableContents t) {
                map.put("translate", ops.createString(t.getKey()));
                if (t.getArgs().length > 0) map.put("with", ops.createList(java.util.Arrays.stream(t.getArgs()).map(a -> ops.createString(a instanceof Component ac ? ac.getString() : String.valueOf(a))).toList()));
            } else map.put("text", ops.createString(c.getString()));
            return DataResult.success(ops.createMap(map));
        }
    }, new Codec.Decoder<>() {
        public <T> DataResult<Component> decode(DynamicOps<T> ops, T in) {
            DataResult<String> plain = ops.getStringValue(in);
            if (plain.isSuccess()) return DataResult.success(literal(plain.getOrThrow()));
            return ops.getMap(in).flatMap(map -> {
                if (map.containsKey("translate")) {
                    Object[] args = map.containsKey("with") ? ops.getList(map.get("with")).getOrThrow().stream().map(a -> (Object) ops.getStringValue(a).result().orElse("")).toArray() : new Object[0];
                    return ops.getStringValue(map.get("translate")).map(k -> (Component) translatable(k, args));
                }
                return map.containsKey("text") ? ops.getStringValue(map.get("text")).map(t -> (Component) literal(t)) : DataResult.error(() -> "Not a component");
            });
        }
    });
}
