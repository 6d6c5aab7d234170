// Plain stand-in for net.minecraft.client.renderer.entity.state.HumanoidRenderState; not the real API.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {}
