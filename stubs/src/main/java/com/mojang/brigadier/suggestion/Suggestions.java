// Plain stand-in for com.mojang.brigadier.suggestion.Suggestions; not the real API.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    /**
     * Always empty here, unlike the real suggestion list.
     */
    public List<Suggestion> getList() { return List.of(); }
}
