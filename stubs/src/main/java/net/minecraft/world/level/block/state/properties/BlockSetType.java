// Plain stand-in for net.minecraft.world.level.block.state.properties.BlockSetType; not the real API.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType OAK = new BlockSetType("oak");
    public static final BlockSetType DARK_OAK = new BlockSetType("dark_oak");
}
