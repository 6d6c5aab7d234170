// Plain stand-in for net.minecraft.client.Options; not the real API.
package net.minecraft.client;

public final class Options {
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);

    public OptionInstance<Integer> fov() { return fov; }
}
