// Plain stand-in for net.neoforged.neoforge.client.event.RenderFrameEvent; not the real API.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event { public static final class Post extends RenderFrameEvent {} }
