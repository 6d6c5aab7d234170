// Plain stand-in for net.minecraft.client.Minecraft; not the real API.
package net.minecraft.client;

import java.io.File;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Gui gui = new Gui();
    public final Options options = new Options(new OptionInstance<>(70));
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final Window window = new Window(0, 427, 240);
    public net.minecraft.server.Main.Loaded loaded;
    public Player player;
    public Level level;
    public MultiPlayerGameMode gameMode;
    private IntegratedServer singleplayerServer;

    public Minecraft(File gameDirectory) { this.gameDirectory = gameDirectory; instance = this; }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }
    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }

    public void startSingleplayer(IntegratedServer server) {
        singleplayerServer = server;
        player = server.getPlayerList().placeNewPlayer(server.overworld(), "Player");
        level = player.level();
        gameMode = new MultiPlayerGameMode(this);
    }

    /**
     * Here stop only halts the single-player server, if one was started, while Minecraft's stop
     * ends the game's main loop.
     */
    public void stop() { if (singleplayerServer != null) singleplayerServer.halt(); }
}
