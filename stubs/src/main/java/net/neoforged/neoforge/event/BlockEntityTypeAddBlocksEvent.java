// Plain stand-in for net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent; not the real API.
package net.neoforged.neoforge.event;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BlockEntityTypeAddBlocksEvent extends Event implements IModBusEvent {
    public void modify(BlockEntityType<?> type, Block... blocks) { for (Block block : blocks) type.getValidBlocks().add(block); }
}
