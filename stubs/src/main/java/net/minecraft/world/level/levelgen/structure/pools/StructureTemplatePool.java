// Plain stand-in for net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool; not the real API.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.*;
import net.minecraft.util.*;

// The element list holds each element as many times as its weight.
public class StructureTemplatePool {
    public enum Projection implements StringRepresentable {
        TERRAIN_MATCHING, RIGID;
        @Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    }
    private final List<StructurePoolElement> templates;
    public StructureTemplatePool(List<StructurePoolElement> templates) { this.templates = List.copyOf(templates); }
    public StructurePoolElement getRandomTemplate(RandomSource random) { return templates.get(random.nextInt(templates.size())); }
    public int size() { return templates.size(); }
}
