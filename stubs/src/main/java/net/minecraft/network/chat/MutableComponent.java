// Plain stand-in for net.minecraft.network.chat.MutableComponent; not the real API.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();
    MutableComponent(ComponentContents contents) { this.contents = contents; }

    public MutableComponent withStyle(ChatFormatting... formats) { Collections.addAll(style, formats); return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }
    @Override public ComponentContents getContents() { return contents; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder();
        if (contents instanceof PlainTextContents p) out.append(p.text());
        else if (contents instanceof TranslatableContents t) out.append(format(LANGUAGE.get().getOrDefault(t.getKey(), t.getKey()), t.getArgs()));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static String format(String pattern, Object[] args) {
        Matcher m = ARG.matcher(pattern); StringBuilder out = new StringBuilder(); int next = 0;
        while (m.find()) {
            String rep;
            if (m.group(2).equals("%")) rep = "%";
            else { int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++; Object arg = index < args.length ? args[index] : ""; rep = arg instanceof Component c ? c.getString() : String.valueOf(arg); }
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out); return out.toString();
    }

    // en_us translations of every namespace on the classpath, read once on first use.
    private static final java.util.function.Supplier<Map<String, String>> LANGUAGE = new java.util.function.Supplier<>() {
        private Map<String, String> map;
        public synchronized Map<String, String> get() {
            if (map != null) return map;
            Map<String, String> out = new HashMap<>();
            for (URL url : ResourceManager.classpathFiles(PackType.CLIENT_RESOURCES, "lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
                try (InputStream in = url.openStream()) {
                    JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    json.getAsJsonObject().entrySet().forEach(e -> out.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                } catch (Exception ignored) { }
            }
            return map = out;
        }
    };

    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && Objects.equals(getString(), c.getString()) && contents.getClass() == c.contents.getClass(); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return contents instanceof TranslatableContents t ? "translation{key='" + t.getKey() + "', args=" + java.util.Arrays.toString(t.getArgs()) + "}" : "literal{" + getString() + "}"; }
}
