// Plain stand-in for net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration; not the real API.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.*;

public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<NoneFeatureConfiguration> CODEC = MapCodec.unit(new NoneFeatureConfiguration()).codec();
}
