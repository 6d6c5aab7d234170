// Plain stand-in for net.minecraft.client.renderer.GameRenderer; not the real API.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public final class GameRenderer { public RenderTarget mainRenderTarget() { return null; } }
