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
    public enum RemovalReason { KILLED, DISCARDED }
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData = new CompoundTag();
    private Vec3 pos = Vec3.ZERO;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private RemovalReason removalReason;
    private boolean invulnerable;
    private Component customName;
    protected final RandomSource random = RandomSource.create();
    protected boolean onGround;
    public boolean horizontalCollision;
    public int tickCount;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level; setPos(pos);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    /**
     * Plays nothing in this stub, while Minecraft sends the sound to nearby players unless the
     * entity is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public RandomSource getRandom() { return random; }

    public double getX() { return pos.x; }
    public double getY() { return pos.y; }
    public double getZ() { return pos.z; }
    public Vec3 position() { return pos; }
    public BlockPos blockPosition() { return BlockPos.containing(pos.x, pos.y, pos.z); }
    public float getBbWidth() { return type.getWidth(); }
    public Vec3 getEyePosition() { return pos.add(0, type.getHeight() * 0.85F, 0); }
    public AABB getBoundingBox() { return bb; }
    public void setPos(Vec3 pos) { this.pos = pos; double w = getBbWidth() / 2.0; bb = new AABB(pos.x - w, pos.y, pos.z - w, pos.x + w, pos.y + type.getHeight(), pos.z + w); }
    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }
    public void snapTo(Vec3 pos) { setPos(pos); }
    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    /**
     * The pitch argument is ignored here, while Minecraft's snapTo also sets the x rotation.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public double distanceToSqr(double x, double y, double z) { return pos.distanceToSqr(new Vec3(x, y, z)); }
    public double distanceToSqr(Vec3 pos) { return this.pos.distanceToSqr(pos); }
    public double distanceToSqr(Entity other) { return pos.distanceToSqr(other.pos); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean onGround() { return onGround; }

    // Axis by axis (y, x, z); a step into blocks is halved down to nothing. Blocks the entity starts inside do not hold it.
    public void move(MoverType mover, Vec3 delta) {
        AABB box = bb;
        double dy = clip(box, 0, delta.y, 0), dx = clip(box = box.move(0, dy, 0), delta.x, 0, 0), dz = clip(box.move(dx, 0, 0), 0, 0, delta.z);
        horizontalCollision = dx != delta.x || dz != delta.z;
        onGround = dy != delta.y && delta.y < 0;
        setPos(pos.add(dx, dy, dz));
        setDeltaMovement(dx != delta.x ? 0 : deltaMovement.x, dy != delta.y ? 0 : deltaMovement.y, dz != delta.z ? 0 : deltaMovement.z);
    }
    private double clip(AABB box, double dx, double dy, double dz) {
        // Tries the full step, then halves it at most four times, so it can stop short of a wall:
        // a step of 1.0 tries 1.0, 0.5, 0.25, 0.125 and 0.0625, then gives 0. Minecraft moves
        // exactly up to the blocking face and can step up low blocks.
        for (double d = dx + dy + dz, i = 0; i < 5 && d != 0; i++, d /= 2) if (level.noCollision(this, box.move(dx == 0 ? 0 : d, dy == 0 ? 0 : d, dz == 0 ? 0 : d), bb)) return d;
        return 0;
    }

    public void tick() { tickCount++; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isSpectator() { return false; }
    public boolean canBeCollidedWith(Entity other) { return false; }
    /**
     * The flag is ignored here, while Minecraft stores it and then plays no sounds for the entity.
     */
    public void setSilent(boolean silent) {}
    public boolean isPermanentlyInvulnerable() { return invulnerable; }
    public void setPermanentlyInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public DamageSources damageSources() { return level.damageSources(); }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, pos.x, pos.y, pos.z, stack); item.setDefaultPickUpDelay();
        return !stack.isEmpty() && dropped(level, item) ? item : null;
    }
    protected boolean dropped(ServerLevel level, ItemEntity item) { return level.addFreshEntity(item); }
    public void setCustomName(Component name) { customName = name; }
    /**
     * Only persistent data and subclass data are written, while Minecraft also saves position,
     * motion, rotation and UUID.
     */
    public void saveWithoutId(ValueOutput output) { output.store("NeoForgeData", CompoundTag.CODEC, persistentData); addAdditionalSaveData(output); }
    public void load(ValueInput input) { persistentData = input.read("NeoForgeData", CompoundTag.CODEC).orElseGet(CompoundTag::new); readAdditionalSaveData(input); }
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
}
