// Plain stand-in for net.minecraft.world.entity.item.ItemEntity; not the real API.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Never picked up; gone when empty, after 6000 ticks or 5 damage.
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay, age;
    private float health = 5;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityTypes.ITEM, level); setPos(x, y, z); item = stack; }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setNoPickUpDelay() { pickupDelay = 0; }
    /**
     * Ignored; the game lets only that player pick it up.
     */
    public void setTarget(UUID owner) {}
    @Override public void tick() { super.tick(); if (pickupDelay > 0) pickupDelay--; if (item.isEmpty() || ++age >= 6000) discard(); }
    /**
     * Returns false unless this hit destroys it, while the game returns true whenever damage
     * lands.
     */
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { if (isPermanentlyInvulnerable() || (health -= amount) > 0) return false; discard(); return true; }
}
