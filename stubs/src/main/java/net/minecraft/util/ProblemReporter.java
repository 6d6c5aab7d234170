// Plain stand-in for net.minecraft.util.ProblemReporter; not the real API.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = message -> { };
    void report(String message);
}
