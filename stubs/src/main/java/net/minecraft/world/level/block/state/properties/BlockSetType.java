// Plain stand-in for net.minecraft.world.level.block.state.properties.BlockSetType; not the real API.
package net.minecraft.world.level.block.state.properties;

public enum BlockSetType { DARK_OAK }
