// Plain stand-in for net.minecraft.client.gui.Font; not the real API.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Always empty; the real font wraps the text into lines.
 */
public final class Font { public List<FormattedCharSequence> split(Component text, int maxWidth) { return List.of(); } }
