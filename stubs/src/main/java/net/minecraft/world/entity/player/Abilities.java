// Plain stand-in for net.minecraft.world.entity.player.Abilities; not the real API.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, instabuild;
}
