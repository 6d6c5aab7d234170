// Plain stand-in for com.mojang.brigadier.suggestion.Suggestions; not the real API.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;
    public Suggestions(List<Suggestion> list) { this.list = list; }
    public List<Suggestion> getList() { return list; }
}
