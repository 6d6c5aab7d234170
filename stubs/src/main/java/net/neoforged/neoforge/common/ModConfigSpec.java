// Plain stand-in for net.neoforged.neoforge.common.ModConfigSpec; not the real API.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;

// Values answer their default until a config is accepted; a read value that is missing, mistyped or out of range is refused (default kept).
public final class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    public List<ConfigValue<?>> values() { return values; }
    @Override public void acceptConfig(UnmodifiableConfig config) { for (ConfigValue<?> v : values) v.load(config.get(v.path)); }

    public static class ConfigValue<T> implements Supplier<T> {
        public final List<String> path; final T defaultValue; final Function<Object, T> convert; private T loaded;
        ConfigValue(List<String> path, T defaultValue, Function<Object, T> convert) { this.path = path; this.defaultValue = defaultValue; this.convert = convert; }
        void load(Object raw) { loaded = raw == null ? null : convert.apply(raw); }
        /**
         * Gives the default before any config is loaded; NeoForge throws there instead.
         */
        @Override public T get() { return loaded != null ? loaded : defaultValue; }
        public void set(T value) { loaded = value; }
    }
    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> p, boolean d) { super(p, d, raw -> raw instanceof Boolean b ? b : null); }
    }
    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> p, int d, int min, int max) { super(p, d, raw -> raw instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null); }
    }
    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> p, double d, double min, double max) { super(p, d, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null); }
    }

    public static final class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private List<String> path(String name) { List<String> p = new ArrayList<>(current); p.add(name); return p; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        /**
         * Comment lines are dropped; NeoForge writes them into the config file.
         */
        public Builder comment(String... lines) { return this; }
        public Builder push(String name) { current.add(name); return this; }
        public Builder pop() { current.removeLast(); return this; }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(path(name), defaultValue, min, max)); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(new DoubleValue(path(name), defaultValue, min, max)); }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }
}
