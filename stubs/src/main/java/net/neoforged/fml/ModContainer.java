// Plain stand-in for net.neoforged.fml.ModContainer; not the real API.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;

public class ModContainer {
    private final String modId; private final IEventBus eventBus; private final List<ModConfig> configs = new ArrayList<>();
    public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; this.eventBus = eventBus; }
    public String getModId() { return modId; }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) { registerConfig(type, spec, modId + "-" + type.extension() + ".toml"); }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) { configs.add(new ModConfig(type, spec, modId, fileName)); }
    public List<ModConfig> getConfigs() { return Collections.unmodifiableList(configs); }
}
