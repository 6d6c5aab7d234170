// Plain stand-in for net.neoforged.fml.config.ModConfig; not the real API.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String fileName) {
    public enum Type { SERVER }
}
