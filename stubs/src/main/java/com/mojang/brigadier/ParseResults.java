// Plain stand-in for com.mojang.brigadier.ParseResults; not the real API.
package com.mojang.brigadier;

import java.util.Map;

public class ParseResults<S> {
    private final S source; private final StringReader reader; private final Map<Object, Exception> exceptions;
    public ParseResults(S source, StringReader reader, Map<Object, Exception> exceptions) { this.source = source; this.reader = reader; this.exceptions = exceptions; }
    public S getSource() { return source; }
    public StringReader getReader() { return reader; }
    public Map<Object, Exception> getExceptions() { return exceptions; }
}
