// Plain stand-in for net.neoforged.api.distmarker.Dist; not the real API.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
