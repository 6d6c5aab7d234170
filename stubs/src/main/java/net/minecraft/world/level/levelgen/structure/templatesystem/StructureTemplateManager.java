// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class StructureTemplateManager {
    public StructureTemplateManager(ResourceManager resources) {}
    /**
     * Finds no template here; Minecraft loads templates from resources and saved files.
     */
    public Optional<StructureTemplate> get(Identifier id) { return Optional.empty(); }
    public Stream<Identifier> listTemplates() { return Stream.empty(); }
}
