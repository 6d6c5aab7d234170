// Plain stand-in for net.minecraft.client.gui.components.Button; not the real API.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    @FunctionalInterface
    public interface OnPress { void onPress(Button button); }

    private final Component message;
    private final OnPress onPress;
    public int x, y, width, height;
    public boolean active = true, visible = true;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public Component getMessage() { return message; }

    public void onPress() { if (active && visible) onPress.onPress(this); }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }

        public Button build() { return new Button(x, y, width, height, message, onPress); }
    }
}
