// Plain stand-in for net.minecraft.client.renderer.GameRenderer; not the real API.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public final class GameRenderer {
    private final RenderTarget mainRenderTarget;

    public GameRenderer(int width, int height) { this.mainRenderTarget = new RenderTarget(width, height); }

    public RenderTarget mainRenderTarget() { return mainRenderTarget; }
}
