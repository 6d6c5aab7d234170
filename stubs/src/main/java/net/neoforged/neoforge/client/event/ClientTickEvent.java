// Plain stand-in for net.neoforged.neoforge.client.event.ClientTickEvent; not the real API.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event { public static final class Post extends ClientTickEvent {} }
