// Plain stand-in for net.minecraft.world.level.block.entity.BlockEntity; not the real API.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;

    /**
     * No check that the state fits the type, unlike the game, which throws on a mismatch here and
     * in setBlockState.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.worldPosition = pos.immutable(); this.blockState = state; }
    public BlockEntityType<?> getType() { return type; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { remove = true; }
    public void clearRemoved() { remove = false; }
    // What a block entity does as its block is replaced by another.
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
    // Saved state lives in this object and chunks are never written out, so there is nothing to mark.
    public void setChanged() {}

    protected void loadAdditional(ValueInput input) {}
    protected void saveAdditional(ValueOutput output) {}
    public final void loadCustomOnly(ValueInput input) { loadAdditional(input); }
    // The placed item's components that stand for block entity state (container contents, pending loot).
    public final void applyComponentsFromItemStack(net.minecraft.world.item.ItemStack stack) { applyImplicitComponents(stack); setChanged(); }
    protected void applyImplicitComponents(net.minecraft.world.item.ItemStack components) {}
    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, registries); saveAdditional(output); return output.buildResult();
    }
    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = saveWithoutMetadata(registries); tag.putString("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString());
        tag.putInt("x", worldPosition.getX()); tag.putInt("y", worldPosition.getY()); tag.putInt("z", worldPosition.getZ()); return tag;
    }
    /**
     * Errors while creating or loading propagate here; the game logs them and returns null.
     */
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        Identifier id = Identifier.tryParse(tag.getStringOr("id", ""));
        BlockEntityType<?> type = id == null ? null : BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id);
        if (type == null) return null;
        BlockEntity entity = type.create(pos, state);
        entity.loadAdditional(TagValueInput.create(ProblemReporter.DISCARDING, registries, tag));
        return entity;
    }
}
