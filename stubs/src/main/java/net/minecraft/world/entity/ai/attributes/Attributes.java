// Plain stand-in for net.minecraft.world.entity.ai.attributes.Attributes; not the real API.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20, 1, 1024), FOLLOW_RANGE = of("follow_range", 32, 0, 2048),
            KNOCKBACK_RESISTANCE = of("knockback_resistance", 0, 0, 1), MOVEMENT_SPEED = of("movement_speed", 0.7, 0, 1024),
            ATTACK_DAMAGE = of("attack_damage", 2, 0, 2048), ATTACK_SPEED = of("attack_speed", 4, 0, 1024),
            ARMOR = of("armor", 0, 0, 30), ARMOR_TOUGHNESS = of("armor_toughness", 0, 0, 20);
    /**
     * Direct, unregistered holders here, while the game registers each attribute in its registry.
     */
    private static Holder<Attribute> of(String name, double defaultValue, double min, double max) { return Holder.direct(new Attribute("attribute.name." + name, defaultValue, min, max)); }
}
