// Plain stand-in for net.neoforged.neoforge.common.NeoForge; not the real API.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
    private NeoForge() {}
}
