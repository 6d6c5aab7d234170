// Plain stand-in for net.minecraft.commands.Commands; not the real API.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

// The stand-in registers no commands: a command is parsed against an empty tree and nothing runs.
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public void performPrefixedCommand(CommandSourceStack source, String command) { dispatcher.execute(dispatcher.parse(command.startsWith("/") ? command.substring(1) : command, source)); }
}
