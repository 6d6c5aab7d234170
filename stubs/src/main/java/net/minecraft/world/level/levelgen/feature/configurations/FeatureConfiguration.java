// Plain stand-in for net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration; not the real API.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
