// Plain stand-in for net.minecraft.world.level.block.SoundType; not the real API.
package net.minecraft.world.level.block;

public enum SoundType { WOOD, STONE, DEEPSLATE, GRASS, WET_GRASS, SAND, METAL }
