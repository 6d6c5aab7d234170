// Plain stand-in for net.minecraft.util.FormattedCharSequence; not the real API.
package net.minecraft.util;

public interface FormattedCharSequence {}
