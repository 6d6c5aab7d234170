// Plain stand-in for net.minecraft.client.renderer.entity.state.LivingEntityRenderState; not the real API.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState { public float yRot, xRot, walkAnimationPos, walkAnimationSpeed; }
