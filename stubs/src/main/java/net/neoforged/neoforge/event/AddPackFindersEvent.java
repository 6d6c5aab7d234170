// Plain stand-in for net.neoforged.neoforge.event.AddPackFindersEvent; not the real API.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType; private final List<RepositorySource> sources = new ArrayList<>();
    public AddPackFindersEvent(PackType packType) { this.packType = packType; }
    public void addRepositorySource(RepositorySource source) { sources.add(source); }
    public List<RepositorySource> getSources() { return Collections.unmodifiableList(sources); }
}
