// Plain stand-in for net.minecraft.client.gui.Gui; not the real API.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class Gui {
    public static final class Hud {
        public boolean hidden;

        public void toggle() { hidden = !hidden; }
        public Chat getChat() { return new Chat(); }
    }

    /**
     * This does nothing here, while Minecraft's chat removes its shown messages.
     */
    public static final class Chat { public void clearMessages(boolean sentHistory) {} }
    public static final class ToastManager { public void clear() {} }

    public final Hud hud = new Hud();
    private Screen screen;

    public Screen screen() { return screen; }
    public ToastManager toastManager() { return new ToastManager(); }

    public void setScreen(Screen next) {
        screen = next;
        Minecraft mc = Minecraft.getInstance();
        if (next != null) next.init(mc, mc.getWindow().guiScaledWidth(), mc.getWindow().guiScaledHeight());
    }
}
