// Plain stand-in for net.minecraft.world.level.block.state.properties.WoodType; not the real API.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.stream.Stream;

public record WoodType(String name, BlockSetType setType) {
    private static final Map<String, WoodType> TYPES = new LinkedHashMap<>();
    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK));
    public static final WoodType DARK_OAK = register(new WoodType("dark_oak", BlockSetType.DARK_OAK));
    public static WoodType register(WoodType type) { TYPES.put(type.name(), type); return type; }
    public static Stream<WoodType> values() { return TYPES.values().stream(); }
}
