// Plain stand-in for net.minecraft.commands.CommandSourceStack; not the real API.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    /**
     * Returns itself; the real stack returns a copy bound to the level.
     */
    public CommandSourceStack withLevel(ServerLevel level) { return this; }
}
