// Plain stand-in for net.minecraft.world.flag.FeatureFlags; not the real API.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of("minecraft:vanilla");
    private FeatureFlags() {}
}
