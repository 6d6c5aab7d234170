// Plain stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSets; not the real API.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet CHEST = new ContextKeySet();
}
