// Plain stand-in for net.minecraft.commands.CommandSourceStack; not the real API.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    private final MinecraftServer server; private final ServerLevel level;
    public CommandSourceStack(MinecraftServer server, ServerLevel level) { this.server = server; this.level = level; }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public CommandSourceStack withLevel(ServerLevel level) { return new CommandSourceStack(server, level); }
}
