// Plain stand-in for net.minecraft.world.level.block.state.BlockState; not the real API.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.VoxelShape;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block; private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block getBlock() { return block; }
    @SuppressWarnings("unchecked") public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        return (T) value;
    }
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values); changed.put(property, value);
        return block.getStateDefinition().getState(changed);
    }
    /**
     * Only air and liquid blocks are replaceable here; in Minecraft each block decides, so states
     * such as tall grass count too.
     */
    public boolean canBeReplaced(BlockPlaceContext context) { return isAir() || block instanceof LiquidBlock; }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block instanceof AirBlock; }
    public boolean isSolid() { return block.hasCollision(); }
    /**
     * Always NONE here, whereas Minecraft returns the colour set in the block's properties.
     */
    public MapColor getMapColor(BlockGetter level, BlockPos pos) { return MapColor.NONE; }
    public FluidState getFluidState() { return block.getFluidState(this); }
    public boolean canSurvive(BlockGetter level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return new VoxelShape(!block.hasCollision()); }
    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { block.onPlace(this, level, pos, old, moved); }
    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean moved) { block.affectNeighborsAfterRemoval(this, level, pos, moved); }
    @Override public String toString() { return block + values.toString(); }
}
