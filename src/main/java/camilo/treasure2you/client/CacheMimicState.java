package camilo.treasure2you.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Nothing extra to extract: the animation reads only the living entity's age and walk state. */
public final class CacheMimicState extends LivingEntityRenderState {
}
