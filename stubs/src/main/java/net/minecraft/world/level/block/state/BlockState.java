// Plain stand-in for net.minecraft.world.level.block.state.BlockState; not the real API.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
    private final Block block; private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block getBlock() { return block; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return property.getValueClass().cast(value);
    }
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        if (values.get(property).equals(value)) return this;
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values); changed.put(property, value);
        return block.getStateDefinition().getState(changed);
    }

    public BlockState rotate(Rotation rotation) { return block.rotate(this, rotation); }
    public BlockState mirror(Mirror mirror) { return block.mirror(this, mirror); }
    public boolean canBeReplaced(BlockPlaceContext context) { return isAir() || block instanceof LiquidBlock; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.tagContains(tag, block); }
    public boolean isAir() { return block instanceof AirBlock; }
    public boolean isSolid() { return !isAir() && !(block instanceof LiquidBlock) && block.properties().hasCollision; }
    public boolean blocksMotion() { return isSolid(); }
    public MapColor getMapColor(BlockGetter level, BlockPos pos) { return block.properties().mapColor; }
    public FluidState getFluidState() { return block.getFluidState(this); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) { return block.getCollisionShape(this, level, pos, context); }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { block.onPlace(this, level, pos, old, moved); }
    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean moved) { block.affectNeighborsAfterRemoval(this, level, pos, moved); }
    @Override public String toString() {
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(block));
        return values.isEmpty() ? "Block{" + id + "}" : "Block{" + id + "}" + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + name(e.getKey(), e.getValue())).collect(Collectors.joining(",", "[", "]"));
    }
    @SuppressWarnings("unchecked") private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.getName((T) v); }
}
