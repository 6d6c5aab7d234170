// Plain stand-in for net.minecraft.world.entity.WalkAnimationState; not the real API.
package net.minecraft.world.entity;

// How far and how fast the limbs swing, advanced by the horizontal distance moved each step.
public class WalkAnimationState {
    private float speedOld, speed, position;
    public void update(float movement, float factor) { speedOld = speed; speed += (movement - speed) * factor; position += speed; }
    public float speed(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }
    public float position(float partialTick) { return position - speed * (1F - partialTick); }
}
