// Plain stand-in for net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket; not the real API.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

// Nothing is sent anywhere; the packet only records which block entity it describes.
public record ClientboundBlockEntityDataPacket(BlockPos pos) {
    /**
     * Keeps only the position; the real packet also carries the block entity type and its data.
     */
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) { return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos()); }
}
