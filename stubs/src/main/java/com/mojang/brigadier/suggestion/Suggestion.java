// Plain stand-in for com.mojang.brigadier.suggestion.Suggestion; not the real API.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    /**
     * Gives null here; the real suggestion returns its text.
     */
    public String getText() { return null; }
}
