// Plain stand-in for net.minecraft.world.entity.LightningBolt; not the real API.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
    /**
     * Ignored here; in the game it blocks fire and damage.
     */
    public void setVisualOnly(boolean visualOnly) {}
    @Override public void tick() { super.tick(); if (--life < 0) discard(); }
}
