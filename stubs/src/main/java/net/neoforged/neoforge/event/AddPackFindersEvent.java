// Plain stand-in for net.neoforged.neoforge.event.AddPackFindersEvent; not the real API.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Fired for the server data packs only.
public class AddPackFindersEvent extends Event implements IModBusEvent {
    public final List<RepositorySource> sources = new ArrayList<>();
    public void addRepositorySource(RepositorySource source) { sources.add(source); }
}
