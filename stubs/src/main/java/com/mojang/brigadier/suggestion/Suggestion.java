// Plain stand-in for com.mojang.brigadier.suggestion.Suggestion; not the real API.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;
    public Suggestion(String text) { this.text = text; }
    public String getText() { return text; }
}
