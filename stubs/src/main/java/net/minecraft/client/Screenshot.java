// Plain stand-in for net.minecraft.client.Screenshot; not the real API.
package net.minecraft.client;

import java.io.File;
import java.util.function.Consumer;
import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.network.chat.Component;

/**
 * Writes no file and never calls done, unlike the real grab.
 */
public final class Screenshot { public static void grab(File dir, String name, RenderTarget target, int downscale, Consumer<Component> done) {} }
