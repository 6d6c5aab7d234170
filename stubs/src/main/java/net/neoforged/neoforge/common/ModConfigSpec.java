// Plain stand-in for net.neoforged.neoforge.common.ModConfigSpec; not the real API.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;

// Values answer their default until a config is accepted; a read value that is missing, mistyped or out of range is refused (default kept).
public final class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    @Override public boolean isCorrect(UnmodifiableConfig config) { return values.stream().allMatch(v -> v.accepts(config.get(v.path))); }
    @Override public void acceptConfig(UnmodifiableConfig config) { for (ConfigValue<?> v : values) v.load(config == null ? null : config.get(v.path)); }

    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        final List<String> path; final T defaultValue; final Predicate<Object> valid; final Function<Object, T> convert; final String comment;
        private T loaded;
        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> convert, String comment) { this.path = path; this.defaultValue = defaultValue; this.valid = valid; this.convert = convert; this.comment = comment; }
        boolean accepts(Object raw) { return raw != null && valid.test(raw); }
        void load(Object raw) { loaded = accepts(raw) ? convert.apply(raw) : null; }
        public List<String> getPath() { return path; }
        @Override public T get() { return loaded != null ? loaded : defaultValue; }
        public void set(T value) { loaded = value; }
    }
    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> p, boolean d, String c) { super(p, d, raw -> raw instanceof Boolean, raw -> (Boolean) raw, c); }
        public boolean getAsBoolean() { return get(); }
    }
    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> p, int d, int min, int max, String c) { super(p, d, raw -> raw instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max, raw -> ((Number) raw).intValue(), c); }
        public int getAsInt() { return get(); }
    }
    public static final class LongValue extends ConfigValue<Long> {
        LongValue(List<String> p, long d, long min, long max, String c) { super(p, d, raw -> raw instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max, raw -> ((Number) raw).longValue(), c); }
    }
    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> p, double d, double min, double max, String c) { super(p, d, raw -> raw instanceof Number n && !Double.isNaN(n.doubleValue()) && n.doubleValue() >= min && n.doubleValue() <= max, raw -> ((Number) raw).doubleValue(), c); }
        public double getAsDouble() { return get(); }
    }
    public static final class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(List<String> p, E d, String c) { super(p, d, raw -> parse(d.getDeclaringClass(), raw) != null, raw -> parse(d.getDeclaringClass(), raw), c); }
        private static <E extends Enum<E>> E parse(Class<E> type, Object raw) {
            if (type.isInstance(raw)) return type.cast(raw);
            if (raw instanceof String s) for (E e : type.getEnumConstants()) if (e.name().equalsIgnoreCase(s.toUpperCase(Locale.ROOT))) return e;
            return null;
        }
    }

    public static final class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        private List<String> path(String name) { List<String> p = new ArrayList<>(current); p.add(name); return Collections.unmodifiableList(p); }
        private <V extends ConfigValue<?>> V add(V value) { if (values.stream().anyMatch(v -> v.path.equals(value.path))) throw new IllegalArgumentException("Duplicate config value " + value.path); values.add(value); comment = null; return value; }
        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { current.add(name); return this; }
        public Builder pop() { if (current.isEmpty()) throw new IllegalStateException("pop() without push()"); current.removeLast(); return this; }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), defaultValue, comment)); }
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T defaultValue) { Class<?> type = defaultValue.getClass(); return add(new ConfigValue<>(path(name), defaultValue, type::isInstance, raw -> (T) raw, comment)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(path(name), defaultValue, min, max, comment)); }
        public LongValue defineInRange(String name, long defaultValue, long min, long max) { return add(new LongValue(path(name), defaultValue, min, max, comment)); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(new DoubleValue(path(name), defaultValue, min, max, comment)); }
        public ModConfigSpec build() { if (!current.isEmpty()) throw new IllegalStateException("Unbalanced push: " + current); return new ModConfigSpec(values); }
    }
}
