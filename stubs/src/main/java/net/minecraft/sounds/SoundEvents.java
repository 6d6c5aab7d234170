// Plain stand-in for net.minecraft.sounds.SoundEvents; not the real API.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent CHEST_OPEN = register("block.chest.open");
    public static final SoundEvent CHEST_CLOSE = register("block.chest.close");
    public static final SoundEvent CHEST_LOCKED = register("block.chest.locked");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
    public static final Holder.Reference<SoundEvent> ITEM_BREAK = registerForHolder("entity.item.break");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_LEATHER = registerForHolder("item.armor.equip_leather");

    private static SoundEvent register(String name) { return registerForHolder(name).value(); }
    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.registerForHolder(ResourceKey.create(Registries.SOUND_EVENT, id), SoundEvent.createVariableRangeEvent(id));
    }
    private SoundEvents() {}
}
