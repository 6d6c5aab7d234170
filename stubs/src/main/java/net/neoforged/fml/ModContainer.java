// Plain stand-in for net.neoforged.fml.ModContainer; not the real API.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.*;

public class ModContainer {
    private final String modId; private final List<ModConfig> configs = new ArrayList<>();
    public ModContainer(String modId) { this.modId = modId; }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.add(new ModConfig(type, spec, modId + "-" + type.name().toLowerCase() + ".toml")); }
    public List<ModConfig> getConfigs() { return configs; }
}
