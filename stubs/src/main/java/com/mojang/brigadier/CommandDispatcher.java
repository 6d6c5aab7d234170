// Plain stand-in for com.mojang.brigadier.CommandDispatcher; not the real API.
package com.mojang.brigadier;

import com.mojang.brigadier.suggestion.Suggestions;
import java.util.*;
import java.util.concurrent.CompletableFuture;

// No command tree is built by the stand-in host, so nothing is consumed and nothing is suggested.
public class CommandDispatcher<S> {
    public ParseResults<S> parse(String command, S source) { return new ParseResults<>(source, new StringReader(command), Map.of()); }
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) { return CompletableFuture.completedFuture(new Suggestions(List.of())); }
    public int execute(ParseResults<S> parse) { return 0; }
}
