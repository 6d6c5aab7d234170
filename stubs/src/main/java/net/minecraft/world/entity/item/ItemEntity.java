// Plain stand-in for net.minecraft.world.entity.item.ItemEntity; not the real API.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay, age;
    private float health = 5;
    private UUID target;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityTypes.ITEM, level); setPos(x, y, z); setItem(stack); }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setNoPickUpDelay() { pickupDelay = 0; }
    public void setTarget(UUID target) { this.target = target; }
    public UUID getTarget() { return target; }
    @Override public void tick() {
        super.tick();
        if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) pickupDelay--;
        if (item.isEmpty() || ++age >= 6000) discard();
    }
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source)) return false;
        health -= amount;
        if (health <= 0) discard();
        return true;
    }
    @Override protected void addAdditionalSaveData(ValueOutput output) {
        output.putInt("Age", age); output.putInt("PickupDelay", pickupDelay); output.putFloat("Health", health);
        if (!item.isEmpty()) output.store("Item", ItemStack.CODEC, item);
        if (target != null) output.putString("Owner", target.toString());
    }
    @Override protected void readAdditionalSaveData(ValueInput input) {
        age = input.getIntOr("Age", 0); pickupDelay = input.getIntOr("PickupDelay", 0); health = input.getFloatOr("Health", 5);
        item = input.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
        String owner = input.getStringOr("Owner", ""); target = owner.isEmpty() ? null : UUID.fromString(owner);
    }
}
