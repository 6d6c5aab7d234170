// Plain stand-in for net.minecraft.util.valueproviders.IntProvider; not the real API.
package net.minecraft.util.valueproviders;

/**
 * Empty here; the real class declares sample and bounds.
 */
public abstract class IntProvider {}
