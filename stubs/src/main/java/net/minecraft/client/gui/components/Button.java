// Plain stand-in for net.minecraft.client.gui.components.Button; not the real API.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress { void onPress(Button button); }

    public boolean active = true;
    private final Component message; private final OnPress onPress;

    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Component getMessage() { return message; }
    // A click on an active button runs its action; an inactive one ignores it.
    public void onPress() { if (active) onPress.onPress(this); }
    /**
     * Ignores the bounds; the real builder sets position and size.
     */
    public Button bounds(int x, int y, int width, int height) { return this; }
    public Button build() { return this; }
}
