/*
 * Carries the custodian's action, windup progress, enraged flag and theme from CustodianRenderer
 * to CustodianModel and the texture lookup.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.wager.WagerTheme;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class CustodianRenderState extends LivingEntityRenderState {
    public int action;
    /** 0 through 1 across the attack windup. */
    public float chargeProgress;
    public boolean enraged;
    public WagerTheme theme = WagerTheme.RUNES;
}
