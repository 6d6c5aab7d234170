// Plain stand-in for net.minecraft.world.level.storage.TagValueOutput; not the real API.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput extends ValueOutput {
    private TagValueOutput(ProblemReporter reporter, HolderLookup.Provider registries) { super(reporter, registries.createSerializationContext(NbtOps.INSTANCE)); }
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) { return new TagValueOutput(reporter, registries); }
    public CompoundTag buildResult() { return output; }
}
