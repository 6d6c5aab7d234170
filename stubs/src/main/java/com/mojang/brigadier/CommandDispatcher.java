// Plain stand-in for com.mojang.brigadier.CommandDispatcher; not the real API.
package com.mojang.brigadier;

import com.mojang.brigadier.suggestion.Suggestions;
import java.util.concurrent.CompletableFuture;

// No command tree is built by the stand-in host.
public class CommandDispatcher<S> {
    /**
     * Gives null here; the real dispatcher always returns parse results.
     */
    public ParseResults<S> parse(String command, S source) { return null; }
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) { return null; }
}
