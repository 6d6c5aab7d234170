// Plain stand-in for net.minecraft.server.MinecraftServer; not the real API.
package net.minecraft.server;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

// One overworld; tick() runs queued tasks then ticks the level.
public class MinecraftServer {
    private final ResourceManager resourceManager; private final RegistryAccess registries; private final ReloadableServerRegistries.Holder reloadable;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ServerLevel overworld; private final PlayerList playerList; private int tickCount;
    private Difficulty difficulty = Difficulty.NORMAL;

    public MinecraftServer(ResourceManager resourceManager, RegistryAccess registries, long seed) {
        this.resourceManager = resourceManager; this.registries = registries;
        this.reloadable = new ReloadableServerRegistries.Holder(registries.lookupOrThrow(Registries.LOOT_TABLE));
        this.overworld = new ServerLevel(this, seed);
        this.playerList = new PlayerList(this);
    }
    public ServerLevel overworld() { return overworld; }
    public RegistryAccess registryAccess() { return registries; }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadable; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public PlayerList getPlayerList() { return playerList; }
    /**
     * Builds a new manager on each call, so templates loaded through one are not kept for the
     * next, unlike Minecraft's single manager.
     */
    public StructureTemplateManager getStructureTemplateManager() { return new StructureTemplateManager(resourceManager); }
    public Commands getCommands() { return new Commands(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(); }
    public int getTickCount() { return tickCount; }
    public Difficulty getDifficulty() { return difficulty; }
    /**
     * Always applies the difficulty, while Minecraft ignores the change when the world's
     * difficulty is locked and forced is false.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }
    public void execute(Runnable task) { tasks.add(task); }
    public void tick() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); tickCount++; overworld.tick(); }
    /**
     * Does nothing, while Minecraft's halt stops the server loop.
     */
    public void halt() {}
}
