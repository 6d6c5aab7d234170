// Plain stand-in for net.minecraft.client.renderer.entity.state.EntityRenderState; not the real API.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState { public float ageInTicks; }
