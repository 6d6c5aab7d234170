// Plain stand-in for net.minecraft.commands.Commands; not the real API.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

// The stand-in registers no commands and runs none.
public class Commands {
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return null; }
    public void performPrefixedCommand(CommandSourceStack source, String command) {}
}
