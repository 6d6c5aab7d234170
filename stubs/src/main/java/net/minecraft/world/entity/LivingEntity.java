// Plain stand-in for net.minecraft.world.entity.LivingEntity; not the real API.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity implements ContainerUser {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, lastHurt;
    private Collection<ItemEntity> capturedDrops;
    private Player lastHurtByPlayer;
    private boolean dead;
    private int invulnerableTime, deathTime;
    public float yBodyRot, yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).bases().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(attribute, base)));
        health = (float) getAttribute(Attributes.MAX_HEALTH).getBaseValue();
    }
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }
    @Override public LivingEntity getLivingEntity() { return this; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    // The base value plus what the items in their slots add.
    public double getAttributeValue(Holder<Attribute> attribute) {
        double value = attributes.get(attribute).getBaseValue();
        // Item modifiers are only ever added here, while the game also has multiplying operations
        // and modifiers from effects.
        for (EquipmentSlot slot : EquipmentSlot.values()) for (Item.Modifier m : getItemBySlot(slot).getItem().getModifiers()) if (m.slot() == slot && m.attribute() == attribute) value += m.amount();
        return attribute.value().sanitizeValue(value);
    }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.clamp(health, 0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }
    public void setInvulnerableTime(int ticks) { invulnerableTime = ticks; }
    public void setYHeadRot(float rot) { yHeadRot = rot; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(EquipmentSlot.values()[hand.ordinal()]); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(EquipmentSlot.values()[hand.ordinal()], stack); }

    // While invulnerable only a bigger hit counts, by the difference; armour and toughness reduce it.
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isPermanentlyInvulnerable() || health <= 0) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        amount = event.getAmount();
        if (source.getEntity() instanceof Player player) lastHurtByPlayer = player;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt; lastHurt = amount; amount = extra;
        } else { lastHurt = amount; invulnerableTime = 20; }
        if (!source.bypassesArmor()) {
            float armor = (float) getAttributeValue(Attributes.ARMOR), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
            // Only armour reduces damage here, while the game also applies enchantment protection,
            // resistance effects, absorption and shield blocking.
            amount *= 1F - Math.clamp(armor - amount / (2F + toughness / 4F), armor * 0.2F, 20F) / 25F;
        }
        setHealth(health - amount);
        if (health <= 0 && !dead && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            dead = true;
            capturedDrops = new ArrayList<>();
            dropCustomDeathLoot(level, source, lastHurtByPlayer != null);
            Collection<ItemEntity> drops = capturedDrops;
            capturedDrops = null;
            if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, lastHurtByPlayer != null)).isCanceled()) drops.forEach(level::addFreshEntity);
            // Only the event is posted here and no experience orbs spawn, while the game drops
            // them after death.
            if (lastHurtByPlayer != null) NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, lastHurtByPlayer, getBaseExperienceReward(level)));
        }
        return true;
    }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    protected int getBaseExperienceReward(ServerLevel level) { return 0; }
    @Override protected boolean dropped(ServerLevel level, ItemEntity item) { return capturedDrops != null ? capturedDrops.add(item) : super.dropped(level, item); }

    @Override public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (health > 0) aiStep();
        else if (++deathTime >= 20 && !(this instanceof Player)) remove(RemovalReason.KILLED);
    }
    // Gravity and vertical drag only; no friction or knockback.
    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        if (!(this instanceof Player player && player.getAbilities().flying)) setDeltaMovement(motion = new Vec3(motion.x, (motion.y - 0.08) * 0.98, motion.z));
        if (motion.lengthSqr() > 0) move(MoverType.SELF, motion);
    }
}
