// Plain stand-in for net.minecraft.server.packs.resources.Resource; not the real API.
package net.minecraft.server.packs.resources;

import java.io.*;
import net.minecraft.server.packs.PackResources;

public class Resource {
    private final PackResources source; private final IoSupplier<InputStream> streamSupplier;
    public Resource(PackResources source, IoSupplier<InputStream> streamSupplier) { this.source = source; this.streamSupplier = streamSupplier; }
    public PackResources source() { return source; }
    public InputStream open() throws IOException { return streamSupplier.get(); }
}
