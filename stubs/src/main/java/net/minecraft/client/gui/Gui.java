// Plain stand-in for net.minecraft.client.gui.Gui; not the real API.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class Gui {
    public static final class Hud {
        private final Chat chat = new Chat();
        public boolean hidden;

        public void toggle() { hidden = !hidden; }
        public Chat getChat() { return chat; }
    }

    public static final class Chat {
        public final List<Component> messages = new ArrayList<>();
        public final List<String> sentHistory = new ArrayList<>();

        public void clearMessages(boolean clearSentHistory) {
            messages.clear();
            if (clearSentHistory) sentHistory.clear();
        }
    }

    public static final class ToastManager {
        public final List<Object> toasts = new ArrayList<>();

        public void clear() { toasts.clear(); }
    }

    private final Minecraft minecraft;
    private final ToastManager toastManager = new ToastManager();
    public final Hud hud = new Hud();
    private Screen screen;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public Screen screen() { return screen; }

    public ToastManager toastManager() { return toastManager; }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
    }
}
