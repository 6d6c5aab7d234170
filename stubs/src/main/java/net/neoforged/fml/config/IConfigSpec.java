// Plain stand-in for net.neoforged.fml.config.IConfigSpec; not the real API.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public interface IConfigSpec { void acceptConfig(UnmodifiableConfig config); }
