// Plain stand-in for net.neoforged.neoforge.client.event.RegisterMenuScreensEvent; not the real API.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();

    /**
     * A repeat menu type replaces its screen; Minecraft throws instead.
     */
    public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> factory) { screens.put(type, factory); }
}
