// Plain stand-in for net.minecraft.nbt.EndTag; not the real API.
package net.minecraft.nbt;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    public byte getId() { return 0; }
    public EndTag copy() { return this; }
}
