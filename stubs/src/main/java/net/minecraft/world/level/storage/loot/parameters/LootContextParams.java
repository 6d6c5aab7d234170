// Plain stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParams; not the real API.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class LootContextParams {
    public static final ContextKey<Vec3> ORIGIN = new ContextKey<>("origin");
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");
}
