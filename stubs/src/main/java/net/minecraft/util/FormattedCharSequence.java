// Plain stand-in for net.minecraft.util.FormattedCharSequence; not the real API.
package net.minecraft.util;

// A line of laid-out text; the stand-in keeps only its characters.
public interface FormattedCharSequence {
    String text();
    static FormattedCharSequence forward(String text) { return () -> text; }
}
