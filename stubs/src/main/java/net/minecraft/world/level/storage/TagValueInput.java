// Plain stand-in for net.minecraft.world.level.storage.TagValueInput; not the real API.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueInput {
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag input) { return new ValueInput(reporter, lookup, input); }
}
