// Plain stand-in for net.minecraft.world.phys.shapes.CollisionContext; not the real API.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext empty() { return () -> null; }
    static CollisionContext of(Entity entity) { return () -> entity; }
    Entity entity();
}
