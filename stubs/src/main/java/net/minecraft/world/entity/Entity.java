// Plain stand-in for net.minecraft.world.entity.Entity; not the real API.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private RemovalReason removalReason;
    private boolean silent, invulnerable;
    private Component customName;
    protected final RandomSource random = RandomSource.create();
    protected boolean onGround;
    public boolean horizontalCollision, verticalCollision;
    public int tickCount;

    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level; setPos(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    public RandomSource getRandom() { return random; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public AABB getBoundingBox() { return bb; }
    protected AABB makeBoundingBox(double x, double y, double z) { double w = getBbWidth() / 2.0; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; this.bb = makeBoundingBox(x, y, z); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    public void snapTo(Vec3 pos) { setPos(pos); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public double distanceToSqr(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.getX(), other.getY(), other.getZ()); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean onGround() { return onGround; }

    // Axis by axis (y, x, z): a step into solid blocks (the level's noCollision) is shortened by halves, down to nothing.
    public void move(MoverType mover, Vec3 delta) {
        AABB box = getBoundingBox();
        double dy = clip(box, 0, delta.y, 0); box = box.move(0, dy, 0);
        double dx = clip(box, delta.x, 0, 0); box = box.move(dx, 0, 0);
        double dz = clip(box, 0, 0, delta.z);
        horizontalCollision = dx != delta.x || dz != delta.z;
        verticalCollision = dy != delta.y;
        onGround = verticalCollision && delta.y < 0;
        setPos(x + dx, y + dy, z + dz);
        if (horizontalCollision || verticalCollision) setDeltaMovement(dx != delta.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, dz != delta.z ? 0 : deltaMovement.z);
    }
    private double clip(AABB box, double dx, double dy, double dz) {
        double d = dx + dy + dz;
        for (int i = 0; i < 5 && d != 0; i++, d /= 2) if (level.noCollision(this, box.move(dx == 0 ? 0 : d, dy == 0 ? 0 : d, dz == 0 ? 0 : d))) return d;
        return 0;
    }

    public void tick() { tickCount++; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { setRemoved(reason); }
    public void setRemoved(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isSpectator() { return false; }
    public boolean canBeCollidedWith(Entity other) { return false; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isPermanentlyInvulnerable() { return invulnerable; }
    public void setPermanentlyInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isRemoved() || invulnerable; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public DamageSources damageSources() { return level.damageSources(); }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack); item.setDefaultPickUpDelay();
        return dropped(level, item) ? item : null;
    }
    protected boolean dropped(ServerLevel level, ItemEntity item) { return level.addFreshEntity(item); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { this.customName = name; }

    public void saveWithoutId(ValueOutput output) {
        output.putDouble("X", x); output.putDouble("Y", y); output.putDouble("Z", z);
        output.putDouble("MotionX", deltaMovement.x); output.putDouble("MotionY", deltaMovement.y); output.putDouble("MotionZ", deltaMovement.z);
        output.putFloat("Yaw", yRot); output.putFloat("Pitch", xRot); output.putString("UUID", uuid.toString());
        output.putBoolean("Silent", silent); output.putBoolean("Invulnerable", invulnerable); output.putBoolean("OnGround", onGround);
        if (persistentData != null) output.store("NeoForgeData", CompoundTag.CODEC, persistentData);
        addAdditionalSaveData(output);
    }
    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        deltaMovement = new Vec3(input.getDoubleOr("MotionX", 0), input.getDoubleOr("MotionY", 0), input.getDoubleOr("MotionZ", 0));
        yRot = input.getFloatOr("Yaw", 0); xRot = input.getFloatOr("Pitch", 0);
        try { uuid = UUID.fromString(input.getStringOr("UUID", uuid.toString())); } catch (IllegalArgumentException ignored) {}
        silent = input.getBooleanOr("Silent", false); invulnerable = input.getBooleanOr("Invulnerable", false); onGround = input.getBooleanOr("OnGround", false);
        persistentData = input.read("NeoForgeData", CompoundTag.CODEC).orElse(null);
        readAdditionalSaveData(input);
    }
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
    @Override public String toString() { return getClass().getSimpleName() + "[" + uuid + " at " + x + ", " + y + ", " + z + "]"; }
}
