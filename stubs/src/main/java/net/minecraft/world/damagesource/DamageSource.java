// Plain stand-in for net.minecraft.world.damagesource.DamageSource; not the real API.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final boolean bypassesArmor;
    public DamageSource(String msgId, Entity directEntity, Entity causingEntity, boolean bypassesArmor) { this.msgId = msgId; this.directEntity = directEntity; this.causingEntity = causingEntity; this.bypassesArmor = bypassesArmor; }
    public Entity getEntity() { return causingEntity; }
    public Entity getDirectEntity() { return directEntity; }
    public boolean bypassesArmor() { return bypassesArmor; }
    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
