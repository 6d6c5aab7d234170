// Plain stand-in for net.minecraft.client.Minecraft; not the real API.
package net.minecraft.client;

import java.io.File;
import java.util.*;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public final class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Gui gui;
    public final Options options = new Options();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final GameRenderer gameRenderer;
    public final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new LinkedHashMap<>();
    public final Map<Item, IClientItemExtensions> itemExtensions = new LinkedHashMap<>();
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> menuScreens = new LinkedHashMap<>();
    public EntityModelSet entityModels;
    public Player player;
    public Level level;
    public MultiPlayerGameMode gameMode;
    private final Window window;
    private IntegratedServer singleplayerServer;
    private AbstractContainerMenu shownMenu;
    private volatile boolean running = true;

    public Minecraft(File gameDirectory, int width, int height) {
        this.gameDirectory = gameDirectory;
        this.window = new Window(1L, width, height, 2);
        this.gameRenderer = new GameRenderer(width, height);
        this.gui = new Gui(this);
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public net.minecraft.server.Main.Loaded loaded;
    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }

    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }

    public void startSingleplayer(IntegratedServer server) {
        this.singleplayerServer = server;
        this.player = server.localPlayer();
        this.level = player.level();
        this.gameMode = new MultiPlayerGameMode(this);
        this.shownMenu = player.containerMenu;
        gui.setScreen(null);
    }

    public boolean isRunning() { return running; }

    public void stop() {
        running = false;
        if (singleplayerServer != null) singleplayerServer.halt();
    }

    // One client tick: the integrated server runs its queued work and a tick, the open menu is mirrored as its screen,
    // then the screen ticks.
    public void tick() {
        if (singleplayerServer != null) singleplayerServer.tick();
        if (player != null && player.containerMenu != shownMenu) {
            shownMenu = player.containerMenu;
            if (shownMenu == player.inventoryMenu) {
                if (gui.screen() instanceof AbstractContainerScreen<?>) gui.setScreen(null);
            } else {
                Screen screen = createMenuScreen(shownMenu);
                if (screen != null) gui.setScreen(screen);
            }
        }
        if (gui.screen() != null) gui.screen().tick();
    }

    // The screen registered for the menu's type, or null when none is (the real client logs and shows nothing).
    @SuppressWarnings("unchecked")
    private <M extends AbstractContainerMenu> Screen createMenuScreen(M menu) {
        MenuScreens.ScreenConstructor<M, ?> factory = (MenuScreens.ScreenConstructor<M, ?>) menuScreens.get(menu.getType());
        return factory == null ? null : factory.create(menu, player.getInventory(), Component.empty());
    }

    // A frame draws nothing; the open screen still extracts its state, so its drawing code runs.
    public void renderFrame() {
        if (gui.screen() != null) gui.screen().extractRenderState(new GuiGraphicsExtractor(), (int) mouseHandler.xpos, (int) mouseHandler.ypos, 1F);
    }
}
