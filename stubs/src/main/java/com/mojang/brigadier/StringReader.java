// Plain stand-in for com.mojang.brigadier.StringReader; not the real API.
package com.mojang.brigadier;

public class StringReader {
    /**
     * Always false here; the real reader is true while input remains.
     */
    public boolean canRead() { return false; }
}
