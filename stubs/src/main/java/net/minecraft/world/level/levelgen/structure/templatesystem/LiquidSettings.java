// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public enum LiquidSettings { APPLY_WATERLOGGING }
