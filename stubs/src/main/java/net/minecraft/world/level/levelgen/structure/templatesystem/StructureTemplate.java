// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.storage.TagValueInput;

// A template read from the structure file format: size, one palette, and blocks with optional block-entity data.
public class StructureTemplate {
    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {}
    private Vec3i size = Vec3i.ZERO; private final List<StructureBlockInfo> blocks = new ArrayList<>();

    public Vec3i getSize() { return size; }
    public Vec3i getSize(Rotation rotation) { return rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90 ? new Vec3i(size.getZ(), size.getY(), size.getX()) : size; }

    public void load(HolderLookup.RegistryLookup<Block> blockLookup, CompoundTag tag) {
        ListTag sizeTag = tag.getListOrEmpty("size");
        size = new Vec3i(sizeTag.getIntOr(0, 0), sizeTag.getIntOr(1, 0), sizeTag.getIntOr(2, 0));
        ListTag palette = tag.contains("palettes") ? tag.getListOrEmpty("palettes").getList(0).orElseGet(ListTag::new) : tag.getListOrEmpty("palette");
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) states.add(NbtUtils.readBlockState(blockLookup, palette.getCompoundOrEmpty(i)));
        blocks.clear();
        ListTag list = tag.getListOrEmpty("blocks");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompoundOrEmpty(i); ListTag p = entry.getListOrEmpty("pos");
            int index = entry.getIntOr("state", 0);
            if (index < 0 || index >= states.size()) continue;
            blocks.add(new StructureBlockInfo(new BlockPos(p.getIntOr(0, 0), p.getIntOr(1, 0), p.getIntOr(2, 0)), states.get(index), entry.getCompound("nbt").orElse(null)));
        }
    }

    // Mirror first, then turn about the pivot in the horizontal plane.
    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = mirror == Mirror.FRONT_BACK ? -pos.getX() : pos.getX(), y = pos.getY(), z = mirror == Mirror.LEFT_RIGHT ? -pos.getZ() : pos.getZ();
        int px = pivot.getX(), pz = pivot.getZ(), dx = x - px, dz = z - pz;
        return switch (rotation) {
            case NONE -> new BlockPos(x, y, z);
            case CLOCKWISE_90 -> new BlockPos(px - dz, y, pz + dx);
            case CLOCKWISE_180 -> new BlockPos(px - dx, y, pz - dz);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px + dz, y, pz - dx);
        };
    }
    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos origin) {
        BlockPos far = new BlockPos(Math.max(0, size.getX() - 1), Math.max(0, size.getY() - 1), Math.max(0, size.getZ() - 1));
        BlockPos a = transform(BlockPos.ZERO, settings.getMirror(), settings.getRotation(), settings.getRotationPivot()), b = transform(far, settings.getMirror(), settings.getRotation(), settings.getRotationPivot());
        return BoundingBox.fromCorners(a, b).move(origin.getX(), origin.getY(), origin.getZ());
    }

    public boolean placeInWorld(ServerLevelAccessor level, BlockPos origin, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (StructureBlockInfo info : blocks) {
            BlockPos at = transform(info.pos(), settings.getMirror(), settings.getRotation(), settings.getRotationPivot()).offset(origin);
            BlockState state = info.state().mirror(settings.getMirror()).rotate(settings.getRotation());
            level.setBlock(at, state, flags);
            if (info.nbt() != null) {
                BlockEntity entity = level.getBlockEntity(at);
                if (entity != null) { entity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), info.nbt())); entity.setChanged(); }
            }
        }
        return true;
    }
}
