package camilo.treasure2you.world;

import camilo.treasure2you.WorldContent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

/**
 * A jigsaw structure set down on real ground: the layout is assembled as usual, then every piece
 * is moved so the root's floor rests on the highest solid column under the footprint, and sites
 * whose ground steps too far, floods, or lacks the family's water are refused.
 */
public final class GroundedStructure extends Structure {
    /** Where a family stands: dry land, a shore with some water, or wholly under water. */
    public enum Setting {
        LAND, COASTAL, SUBMERGED;
        public String path() { return name().toLowerCase(Locale.ROOT); }
        /**
         * An unknown setting name makes valueOf throw IllegalArgumentException.
         */
        public static Setting parse(String path) { return valueOf(path.toUpperCase(Locale.ROOT)); }
    }

    /** The highest step between the anchor floor and any other column under a piece. */
    private static final int MAX_STEP = 5;

    /**
     * The jigsaw's own fields sit beside the two grounding ones, so a family's file reads as a
     * jigsaw structure with a depth and a setting.
     */
    public static final MapCodec<GroundedStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            settingsCodec(instance),
            JigsawStructure.CODEC.forGetter(GroundedStructure::layout),
            Codec.INT.optionalFieldOf("depth", 12).forGetter(GroundedStructure::depth),
            Codec.STRING.xmap(Setting::parse, Setting::path).optionalFieldOf("setting", Setting.LAND)
                    .forGetter(GroundedStructure::setting)
    ).apply(instance, GroundedStructure::new));

    private final JigsawStructure layout;
    private final int depth;
    private final Setting setting;

    public GroundedStructure(StructureSettings settings, JigsawStructure layout, int depth, Setting setting) {
        super(settings);
        this.layout = layout;
        this.depth = depth;
        this.setting = setting;
    }

    public JigsawStructure layout() { return layout; }
    /** How far the root piece's box reaches below the floor it stands on. */
    public int depth() { return depth; }
    public Setting setting() { return setting; }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // The jigsaw assembles the layout first; grounding only moves the pieces it produced.
        Optional<GenerationStub> assembled = layout.findGenerationPoint(context);
        if (assembled.isEmpty()) return Optional.empty();
        List<StructurePiece> pieces = assembled.get().getPiecesBuilder().build().pieces();
        if (pieces.isEmpty()) return Optional.empty();
        // Every column under every piece is read, children included, so a single flooded or
        // unsupported column cannot slip between coarse samples.
        int anchor = Integer.MIN_VALUE, lowest = Integer.MAX_VALUE;
        boolean wet = false, dry = false;
        Set<Long> seen = new HashSet<>();
        for (StructurePiece piece : pieces) {
            BoundingBox box = piece.getBoundingBox();
            for (int x = box.minX(); x <= box.maxX(); x++) for (int z = box.minZ(); z <= box.maxZ(); z++) {
                // x goes in the high 32 bits and z in the low 32 bits. Masking z stops a negative
                // z from sign-extending over the bits of x.
                if (!seen.add((long) x << 32 | z & 0xFFFFFFFFL)) continue;
                // The ocean floor heightmap gives the first cell above solid ground; the surface
                // heightmap stops above water, so the two differ exactly where water stands.
                int floor = context.chunkGenerator().getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG,
                        context.heightAccessor(), context.randomState()) - 1;
                // Subtracting 1 turns the first open cell into the top solid block.
                int surface = context.chunkGenerator().getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                        context.heightAccessor(), context.randomState()) - 1;
                if (surface > floor) wet = true; else dry = true;
                anchor = Math.max(anchor, floor);
                lowest = Math.min(lowest, floor);
            }
        }
        // Worked numbers with MAX_STEP 5: floors from 64 to 69 pass, but 64 to 70 is refused.
        if (anchor - lowest > MAX_STEP) return Optional.empty();
        // LAND allows no wet column, COASTAL needs at least one, and SUBMERGED needs every column
        // wet.
        boolean fits = switch (setting) {
            case LAND -> !wet;
            case COASTAL -> wet;
            case SUBMERGED -> !dry;
        };
        if (!fits) return Optional.empty();
        // All pieces move together, so the root's box bottom lands depth blocks below the anchor.
        int shift = anchor - depth - pieces.getFirst().getBoundingBox().minY();
        pieces.forEach(piece -> piece.move(0, shift, 0));
        // The stub's position moves by the same shift, so it stays in step with the pieces.
        return Optional.of(new GenerationStub(assembled.get().position().above(shift),
                builder -> pieces.forEach(builder::addPiece)));
    }

    @Override
    public StructureType<?> type() { return WorldContent.GROUNDED_STRUCTURE.get(); }
}
