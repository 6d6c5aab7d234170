// Plain stand-in for net.minecraft.world.level.block.state.properties.EnumProperty; not the real API.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.util.StringRepresentable;

public final class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private EnumProperty(String name, List<T> values) { super(name, values); }
    @SafeVarargs public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, T... values) { return new EnumProperty<>(name, List.of(values.length == 0 ? clazz.getEnumConstants() : values)); }
    @Override public String getName(T value) { return value.getSerializedName(); }
}
