// Plain stand-in for net.minecraft.client.main.Main; not the real API.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public final class Main {
    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft(new File(args.length > 0 ? args[0] : "run"));
        minecraft.loaded = net.minecraft.server.Main.load(Dist.CLIENT);
        registerClient(minecraft.loaded.modBus());
    }

    public static void registerClient(IEventBus bus) {
        var layers = new LinkedHashMap<ModelLayerLocation, LayerDefinition>();
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).definitions.forEach((layer, definition) -> layers.put(layer, definition.get()));
        var context = new EntityRendererProvider.Context(new EntityModelSet(layers));
        var renderers = bus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.values();
        renderers.forEach(provider -> provider.create(context));
        System.out.println("[client] " + layers.size() + " model layers, " + renderers.size() + " entity renderers, " + bus.post(new RegisterMenuScreensEvent()).screens.size()
                + " menu screens, " + bus.post(new RegisterClientExtensionsEvent()).items.size() + " item extensions");
    }
}
