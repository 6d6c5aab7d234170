// Plain stand-in for net.minecraft.client.gui.screens.worldselection.WorldOpenFlows; not the real API.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.Main;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldOptions;

public record WorldOpenFlows(Minecraft minecraft) {
    public void createFreshLevel(String levelId, LevelSettings settings, WorldOptions options, Function<RegistryAccess, ?> dimensions, Screen parent) {
        // Only the level id and seed are used, and settings, dimensions and the parent screen are
        // ignored, while Minecraft applies them.
        minecraft.startSingleplayer((IntegratedServer) Main.startServer(minecraft.loaded, minecraft.gameDirectory.toPath().resolve("saves/" + levelId), options.seed(), IntegratedServer::new));
    }
}
