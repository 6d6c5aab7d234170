// Plain stand-in for net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent; not the real API.
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    public final Map<Item, IClientItemExtensions> items = new LinkedHashMap<>();

    public void registerItem(IClientItemExtensions extensions, ItemLike... targets) { for (ItemLike target : targets) items.put(target.asItem(), extensions); }
}
