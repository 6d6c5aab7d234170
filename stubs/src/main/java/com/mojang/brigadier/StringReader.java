// Plain stand-in for com.mojang.brigadier.StringReader; not the real API.
package com.mojang.brigadier;

public class StringReader {
    private final String string; private int cursor;
    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public boolean canRead() { return cursor < string.length(); }
}
