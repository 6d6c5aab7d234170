// Plain stand-in for com.mojang.brigadier.ParseResults; not the real API.
package com.mojang.brigadier;

import java.util.Map;

public class ParseResults<S> {
    /**
     * Gives null here, unlike the real map of errors.
     */
    public Map<Object, Exception> getExceptions() { return null; }
    public StringReader getReader() { return null; }
}
