// Plain stand-in for net.minecraft.client.main.Main; not the real API.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
    // Usage: Main [gameDir] [ticks]. Mod loading (finding @Mod classes, the mod bus) is the loader's part; it calls registerClient.
    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft(new File(args.length > 0 ? args[0] : "run"), 854, 480);
        run(minecraft, args.length > 1 ? Integer.parseInt(args[1]) : Integer.MAX_VALUE);
    }

    // The client's mod-bus events in NeoForge's order; renderers are built at once, so every baked layer must be registered.
    public static void registerClient(Minecraft minecraft, IEventBus modBus) {
        EntityRenderersEvent.RegisterLayerDefinitions layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        Map<ModelLayerLocation, LayerDefinition> definitions = new LinkedHashMap<>();
        layers.definitions.forEach((layer, supplier) -> definitions.put(layer, supplier.get()));
        minecraft.entityModels = new EntityModelSet(definitions);
        EntityRenderersEvent.RegisterRenderers renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(minecraft.entityModels);
        renderers.renderers.forEach((type, provider) -> minecraft.entityRenderers.put(type, provider.create(context)));
        minecraft.menuScreens.putAll(modBus.post(new RegisterMenuScreensEvent()).screens);
        minecraft.itemExtensions.putAll(modBus.post(new RegisterClientExtensionsEvent()).items);
        System.out.println("[client] " + definitions.size() + " model layers, " + minecraft.entityRenderers.size()
                + " entity renderers, " + minecraft.menuScreens.size() + " menu screens, " + minecraft.itemExtensions.size() + " item extensions");
    }

    public static void run(Minecraft minecraft, int maxTicks) {
        minecraft.gui.setScreen(new TitleScreen());
        for (int tick = 0; tick < maxTicks && minecraft.isRunning(); tick++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            minecraft.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
            minecraft.renderFrame();
            NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
        }
        minecraft.stop();
    }

    private Main() {}
}
