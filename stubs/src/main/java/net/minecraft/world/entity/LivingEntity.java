// Plain stand-in for net.minecraft.world.entity.LivingEntity; not the real API.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity implements ContainerUser {
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> appliedEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private Collection<ItemEntity> capturedDrops;
    private Player lastHurtByPlayer;
    protected boolean dead;
    protected float lastHurt;
    public int invulnerableTime, hurtTime, deathTime;
    public float yBodyRot, yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.STEP_HEIGHT);
    }
    @Override public LivingEntity getLivingEntity() { return this; }
    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public int getArmorValue() { return attributes.hasAttribute(Attributes.ARMOR) ? (int) Math.floor(getAttributeValue(Attributes.ARMOR)) : 0; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.clamp(health, 0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && !isDeadOrDying(); }
    public void setInvulnerableTime(int ticks) { invulnerableTime = ticks; }
    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float rot) { yHeadRot = rot; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    // Items' attribute values (sword damage, armour) are applied while ticking, as the engine does on an equipment change.

    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        amount = event.getAmount();
        if (source.getEntity() instanceof Player player) lastHurtByPlayer = player;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt; lastHurt = amount; amount = extra;
        } else { lastHurt = amount; invulnerableTime = 20; hurtTime = 10; }
        if (isDeadOrDying()) die(source);
        return true;
    }
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        if (level() instanceof ServerLevel server) dropAllDeathLoot(server, source);
    }
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean recentlyHit = lastHurtByPlayer != null;
        capturedDrops = new ArrayList<>();
        dropCustomDeathLoot(level, source, recentlyHit);
        Collection<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, recentlyHit)).isCanceled()) drops.forEach(level::addFreshEntity);
        // Experience orbs are not spawned in the stand-in; the amount still goes through the event.
        if (recentlyHit) NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, lastHurtByPlayer, getBaseExperienceReward(level)));
    }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    protected int getBaseExperienceReward(ServerLevel level) { return 0; }
    @Override protected boolean dropped(ServerLevel level, ItemEntity item) { return capturedDrops != null ? capturedDrops.add(item) : super.dropped(level, item); }

    @Override public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        if (isDeadOrDying()) { tickDeath(); return; }
        aiStep();
    }
    protected void tickDeath() { if (++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED); }
    // Gravity and vertical drag only, so jumps come down and onGround means standing; no friction or knockback.
    protected double getGravity() { return 0.08; }
    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        if (getGravity() > 0) setDeltaMovement(motion = new Vec3(motion.x, (motion.y - getGravity()) * 0.98, motion.z));
        double x = getX(), z = getZ();
        if (motion.x != 0 || motion.y != 0 || motion.z != 0) move(MoverType.SELF, motion);
        walkAnimation.update((float) Math.min(1.0, Math.hypot(getX() - x, getZ() - z) * 4.0), 0.4F);
    }

    @Override protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", health); output.putInt("DeathTime", deathTime);
        CompoundTag bases = new CompoundTag();
        attributes.getAttributes().forEach(instance -> bases.putDouble(instance.getAttribute().value().getDescriptionId(), instance.getBaseValue()));
        output.store("Attributes", CompoundTag.CODEC, bases);
        equipment.forEach((slot, stack) -> { if (!stack.isEmpty()) output.store("Equipment_" + slot.getName(), ItemStack.CODEC, stack); });
    }
    @Override protected void readAdditionalSaveData(ValueInput input) {
        input.read("Attributes", CompoundTag.CODEC).ifPresent(bases -> attributes.getAttributes().forEach(instance ->
                instance.setBaseValue(bases.getDoubleOr(instance.getAttribute().value().getDescriptionId(), instance.getBaseValue()))));
        for (EquipmentSlot slot : EquipmentSlot.values()) input.read("Equipment_" + slot.getName(), ItemStack.CODEC).ifPresent(stack -> setItemSlot(slot, stack));
        setHealth(input.getFloatOr("Health", getMaxHealth())); deathTime = input.getIntOr("DeathTime", 0);
    }
}
