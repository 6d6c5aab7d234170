// Plain stand-in for net.minecraft.world.level.levelgen.feature.Feature; not the real API.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * The codec is dropped here, unlike Minecraft.
     */
    public Feature(Codec<FC> configCodec) {}
    public abstract boolean place(FeaturePlaceContext<FC> context);
}
