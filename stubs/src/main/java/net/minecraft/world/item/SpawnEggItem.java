// Plain stand-in for net.minecraft.world.item.SpawnEggItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;

// Spawns the ENTITY_DATA type on the clicked face.
public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }
    public EntityType<?> getType(ItemStack stack) { TypedEntityData<EntityType<?>> data = stack.get(DataComponents.ENTITY_DATA); return data == null ? null : data.type(); }
    @Override public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        EntityType<?> type = getType(stack);
        Entity entity = type == null ? null : type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, context.getRotation() + 180F, 0F);
        if (level.addFreshEntity(entity) && (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild)) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
