// Plain stand-in for net.minecraft.network.chat.MutableComponent; not the real API.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;

// Literal text or a translation key with arguments; styles are kept but not drawn.
public class MutableComponent implements Component {
    private final String text, key; private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();
    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent withStyle(ChatFormatting... formats) { Collections.addAll(style, formats); return this; }
    @Override public String getString() { return key == null ? text : format(language().getOrDefault(key, key)); }
    private String format(String pattern) {
        Matcher m = Pattern.compile("%(?:(\\d+)\\$)?([sd%])").matcher(pattern); StringBuilder out = new StringBuilder(); int next = 0;
        while (m.find()) {
            int index = m.group(2).equals("%") ? -1 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < 0 ? "%" : index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return m.appendTail(out).toString();
    }

    // en_us translations of every namespace on the classpath, read once on first use.
    private static Map<String, String> language;
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        Map<String, String> out = new HashMap<>();
        new ResourceManager(PackType.CLIENT_RESOURCES, ResourceManager.classpathPacks()).listResourceStacks("lang", id -> id.getPath().equals("lang/en_us.json")).values().forEach(stack -> stack.forEach(r -> {
            try (Reader in = new InputStreamReader(r.open())) { JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> out.putIfAbsent(e.getKey(), e.getValue().getAsString())); } catch (IOException e) { throw new UncheckedIOException(e); }
        }));
        return language = out;
    }

    // Stored as {"text": ...} or {"translate": key, "with": [arg strings]}.
    CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        if (key == null) tag.putString("text", getString());
        else { tag.putString("translate", key); ListTag with = new ListTag(); for (Object a : args) with.add(StringTag.valueOf(a instanceof Component c ? c.getString() : String.valueOf(a))); tag.put("with", with); }
        return tag;
    }
    static Component fromTag(CompoundTag tag) {
        return tag.contains("translate") ? Component.translatable(tag.getStringOr("translate", ""), tag.getListOrEmpty("with").stream().map(t -> ((StringTag) t).value()).toArray())
                : Component.literal(tag.getStringOr("text", ""));
    }
    /**
     * Style is ignored here; Minecraft's equals also compares style and siblings.
     */
    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && Objects.equals(key, c.key) && getString().equals(c.getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
