// Plain stand-in for net.minecraft.client.gui.screens.TitleScreen; not the real API.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen { public TitleScreen() { super(Component.literal("Title")); } }
