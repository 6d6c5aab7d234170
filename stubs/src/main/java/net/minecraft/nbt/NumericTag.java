// Plain stand-in for net.minecraft.nbt.NumericTag; not the real API.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();
    default NumericTag copy() { return this; }
}
