// Plain stand-in for net.minecraft.world.item.BlockItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }
    public Block getBlock() { return block; }
    // Places the block, loads BLOCK_ENTITY_DATA and the item's other components into its block entity, tells the block its placer, uses one item.
    @Override public InteractionResult useOn(UseOnContext useOn) {
        BlockPlaceContext context = new BlockPlaceContext(useOn);
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = block.getStateForPlacement(context);
        // Unlike the game, entities standing in the spot do not stop placement, and no place sound
        // plays.
        if (!context.canPlace() || state == null || !level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
        ItemStack stack = context.getItemInHand();
        TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        BlockEntity entity = level.getBlockEntity(pos);
        if (data != null && entity != null && entity.getType() == data.type()) { entity.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), data.copyTagWithoutId())); entity.setChanged(); }
        if (entity != null) entity.applyComponentsFromItemStack(stack);
        Player player = context.getPlayer();
        state.getBlock().setPlacedBy(level, pos, level.getBlockState(pos), player, stack);
        if (player == null || !player.getAbilities().instabuild) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
