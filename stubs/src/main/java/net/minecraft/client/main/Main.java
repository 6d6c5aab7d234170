// Plain stand-in for net.minecraft.client.main.Main; not the real API.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public final class Main {
    // Loads the mod for the client dist, runs the client registrations, starts the single-player server, ticks it and stops.
    public static void main(String[] args) {
        // The game directory is the first plain argument, or "run" if none is given, rather than a
        // named option as in Minecraft's launch arguments.
        Minecraft minecraft = new Minecraft(new File(args.length > 0 ? args[0] : "run"));
        minecraft.loaded = net.minecraft.server.Main.load(Dist.CLIENT);
        registerClient(minecraft.loaded.modBus());
        minecraft.startSingleplayer((IntegratedServer) net.minecraft.server.Main.startServer(minecraft.loaded, minecraft.gameDirectory.toPath(), 0L, IntegratedServer::new));
        net.minecraft.server.Main.report(minecraft.loaded);
        // This ticks a fixed number of times, 20 unless a second argument gives the count, while
        // Minecraft's client keeps looping until the game is closed.
        for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 20; i > 0; i--) { minecraft.getSingleplayerServer().tick(); NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }
        minecraft.stop();
        System.out.println("Stand-in client stopped after " + minecraft.getSingleplayerServer().getTickCount() + " ticks");
    }

    public record Registered(EntityModelSet models, Map<EntityType<?>, EntityRenderer<?, ?>> renderers, Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens,
                             Map<Item, IClientItemExtensions> items) {}

    // The client's mod-bus events in NeoForge's order; every layer is baked and every renderer built at once.
    public static Registered registerClient(IEventBus bus) {
        var layers = new LinkedHashMap<ModelLayerLocation, LayerDefinition>();
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).definitions.forEach((layer, definition) -> layers.put(layer, definition.get()));
        var models = new EntityModelSet(layers);
        layers.keySet().forEach(models::bakeLayer);
        var context = new EntityRendererProvider.Context(models);
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();
        bus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        var registered = new Registered(models, renderers, bus.post(new RegisterMenuScreensEvent()).screens, bus.post(new RegisterClientExtensionsEvent()).items);
        System.out.println("[client] " + layers.size() + " model layers baked: " + layers.keySet().stream().map(l -> l.model().getPath()).toList());
        System.out.println("[client] " + renderers.size() + " entity renderers: " + renderers.keySet().stream().map(BuiltInRegistries.ENTITY_TYPE::getKey).toList());
        System.out.println("[client] " + registered.screens().size() + " menu screen factories: " + registered.screens().keySet().stream().map(BuiltInRegistries.MENU::getKey).toList()
                + ", " + registered.items().size() + " item extensions");
        return registered;
    }
}
