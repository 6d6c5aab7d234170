/*
 * Sets up the client-only side of the mod. The constructor subscribes four handlers to the mod
 * event bus, and each one registers one kind of client content when its event fires. Each renderer
 * added in renderers bakes a layer that layers registers under the same id.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Content;
import camilo.treasure2you.WorldContent;
import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.wager.WagerContent;

import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/** Client-side registrations: model layers, entity renderers, menu screens and item extensions. */
@Mod(value = "treasure2you", dist = Dist.CLIENT)
public final class ClientContent {
    public ClientContent(IEventBus bus) {
        bus.addListener(ClientContent::layers);
        bus.addListener(ClientContent::renderers);
        bus.addListener(ClientContent::menus);
        bus.addListener(ClientContent::equipment);
    }

    private static void equipment(RegisterClientExtensionsEvent event) {
        // The eye patch uses its own model on the humanoid armor layer.
        event.registerItem(new IClientItemExtensions() {
            // Created on the first request, then reused for every eye patch stack.
            private EyePatchModel model;

            @Override
            public Model getHumanoidArmorModel(ItemStack stack, EquipmentClientInfo.LayerType type, Model original) {
                // Only the humanoid armor layer gets the custom model; any other layer type keeps
                // the model it was given.
                if (type != EquipmentClientInfo.LayerType.HUMANOID) return original;
                if (this.model == null) this.model = new EyePatchModel();
                return this.model;
            }
        }, Content.item("eye_patch"));
    }

    private static void menus(RegisterMenuScreensEvent event) {
        // Every flex menu type uses the same screen.
        Content.FLEX_MENUS.values().forEach(type -> event.register(type.get(),
                (menu, inventory, title) -> new FlexScreen(menu, inventory, title)));
        event.register(WagerContent.MENU.get(),
                (menu, inventory, title) -> new WagerScreen(menu, inventory, title));
    }

    private static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        for (MimicKind kind : MimicKind.values()) {
            // Passed as a supplier, so the mesh for each kind is not built during this loop.
            event.registerLayerDefinition(CacheMimicModel.layerId(kind), () -> CacheMimicModel.layer(kind));
        }
        // Two guardian layers, wood and non-wood, matching the two GuardianRenderer variants
        // registered below.
        for (boolean wood : new boolean[]{true, false}) {
            event.registerLayerDefinition(GuardianModel.layerId(wood), () -> GuardianModel.layer(wood));
        }
        event.registerLayerDefinition(CustodianModel.LAYER, CustodianModel::layer);
    }

    private static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        Content.MIMICS.forEach((kind, type) -> event.registerEntityRenderer(type.get(),
                context -> new CacheMimicRenderer(context, kind)));
        // BOUND_SOUL takes the non-wood guardian and WOOD_GOLEM the wood one, the same flags used
        // for their layers.
        event.registerEntityRenderer(WorldContent.BOUND_SOUL.get(), context -> new GuardianRenderer(context, false));
        event.registerEntityRenderer(WorldContent.WOOD_GOLEM.get(), context -> new GuardianRenderer(context, true));
        event.registerEntityRenderer(WagerContent.CUSTODIAN.get(), CustodianRenderer::new);
    }
}
