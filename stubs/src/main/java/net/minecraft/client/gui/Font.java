// Plain stand-in for net.minecraft.client.gui.Font; not the real API.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    private final int glyphWidth = 6;

    private int width(String text) { return text.length() * glyphWidth; }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
                lines.add(FormattedCharSequence.forward(line.toString()));
                line.setLength(0);
            }
            if (!line.isEmpty()) line.append(' ');
            line.append(word);
        }
        if (!line.isEmpty()) lines.add(FormattedCharSequence.forward(line.toString()));
        return lines;
    }
}
