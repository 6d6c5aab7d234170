// Plain stand-in for net.minecraft.client.OptionInstance; not the real API.
package net.minecraft.client;

public final class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) { this.value = initial; }

    public T get() { return value; }
    /**
     * Stores any value with no check or change callback, unlike the real option.
     */
    public void set(T value) { this.value = value; }
}
