/*
 * Builds and animates one mimic mesh per MimicKind. layer(kind) sizes and decorates the body from
 * the kind, and layerId(kind) names the layer it is registered and baked under. The constructor
 * then finds the jaw and legs by the part names layer assigns. setupAnim rocks the jaw
 * continuously with age and swings the legs from the walk state.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.catalog.MimicKind;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/** A container-shaped mimic: body, gaping fanged jaw, and four legs to scuttle on. */
public final class CacheMimicModel extends EntityModel<CacheMimicState> {
    private final ModelPart jaw;
    private final ModelPart[] legs = new ModelPart[4];

    public CacheMimicModel(ModelPart root) {
        super(root);
        this.jaw = root.getChild("jaw");
        // The names jaw and leg0 to leg3 must match those added in layer, and the array holds
        // exactly its four legs.
        for (int i = 0; i < this.legs.length; i++) this.legs[i] = root.getChild("leg" + i);
    }

    public static ModelLayerLocation layerId(MimicKind kind) {
        return new ModelLayerLocation(Treasure2You.id(kind.path()), "main");
    }

    public static LayerDefinition layer(MimicKind kind) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Barrels and cauldrons get a narrower body and a handle on each side.
        boolean upright = kind == MimicKind.BARREL || kind == MimicKind.CAULDRON;
        // The default shell is 14 wide, 12 deep and 9 tall; for example, a VIKING is 14 by 10 by 9
        // and a MILK_CRATE 14 by 12 by 7.
        int wide = upright ? 12 : 14;
        int deep = kind == MimicKind.VIKING ? 10 : 12;
        int tall = kind == MimicKind.MILK_CRATE ? 7 : 9;

        // The box runs from -tall up to 0 around a pivot at y 18, so with tall 9 it spans y 9 to
        // 18 and its top is exactly where the jaw pivot is placed.
        root.addOrReplaceChild("shell", CubeListBuilder.create().texOffs(0, 0).addBox(-wide / 2F, -tall, -deep / 2F, wide, tall, deep),
                PartPose.offset(0, 18, 0));

        // The jaw sits on top of the shell, with a row of fangs along its front edge.
        PartDefinition jaw = root.addOrReplaceChild("jaw", CubeListBuilder.create().texOffs(0, 24).addBox(-wide / 2F, -3, -deep, wide, 3, deep),
                PartPose.offset(0, 18 - tall, deep / 2F));
        // The jaw pivots at the shell's back edge (z = deep/2) and reaches forward by deep, so
        // these five fangs at x -5, -2.5, 0, 2.5 and 5 sit at its front edge and hang 3 below it.
        for (int i = 0; i < 5; i++) {
            jaw.addOrReplaceChild("fang" + i, CubeListBuilder.create().texOffs(72, 0).addBox(-0.5F, 0, -0.5F, 1, 3, 1),
                    PartPose.offset(-5 + i * 2.5F, 0, -deep + 0.5F));
        }

        // Eyes on the front of the shell.
        root.addOrReplaceChild("eyes", CubeListBuilder.create().texOffs(72, 6).addBox(-4.5F, -1, -0.5F, 2, 2, 1).addBox(2.5F, -1, -0.5F, 2, 2, 1),
                PartPose.offset(0, 15, -deep / 2F));

        if (kind == MimicKind.PIRATE || kind == MimicKind.VIKING) {
            jaw.addOrReplaceChild("crest", CubeListBuilder.create().texOffs(60, 0).addBox(-3, -3, -1, 6, 3, 2), PartPose.offset(0, -3, -deep / 2F));
        }
        if (upright) {
            for (int side : new int[]{-1, 1}) {
                root.addOrReplaceChild("handle" + side, CubeListBuilder.create().texOffs(60, 12).addBox(-1, -2, -2, 2, 4, 4), PartPose.offset(side * 7, 13, 0));
            }
        }

        // Even i puts a leg at x 5 and odd i at -5; i 0 and 1 sit at the front (z -4) and 2 and 3
        // at the back, so 0 with 3 and 1 with 2 are diagonal pairs.
        for (int i = 0; i < 4; i++) {
            root.addOrReplaceChild("leg" + i, CubeListBuilder.create().texOffs(i * 16, 44).addBox(-1.5F, 0, -1.5F, 3, 6, 3),
                    PartPose.offset(i % 2 == 0 ? 5F : -5F, 18, i < 2 ? -4F : 4F));
        }
        return LayerDefinition.create(mesh, 96, 64);
    }

    @Override
    public void setupAnim(CacheMimicState state) {
        super.setupAnim(state);
        // Swings between -0.40 and -0.16 radians, one cycle about every 42 ticks, so the jaw never
        // closes to 0.
        this.jaw.xRot = -0.28F - Mth.sin(state.ageInTicks * 0.15F) * 0.12F; // jaw keeps working even when idle
        // Scaled by walkAnimationSpeed, so the legs hang straight while the mimic stands still.
        float stride = Mth.cos(state.walkAnimationPos * 0.75F) * state.walkAnimationSpeed;
        for (int i = 0; i < this.legs.length; i++) {
            // Diagonal pairs swing together.
            this.legs[i].xRot = (i == 0 || i == 3 ? 1 : -1) * stride;
        }
    }
}
