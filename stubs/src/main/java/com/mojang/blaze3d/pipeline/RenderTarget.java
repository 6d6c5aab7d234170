// Plain stand-in for com.mojang.blaze3d.pipeline.RenderTarget; not the real API.
package com.mojang.blaze3d.pipeline;

/**
 * Empty here; the real render target holds buffers and a size.
 */
public final class RenderTarget {}
