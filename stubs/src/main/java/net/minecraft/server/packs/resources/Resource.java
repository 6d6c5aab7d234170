// Plain stand-in for net.minecraft.server.packs.resources.Resource; not the real API.
package net.minecraft.server.packs.resources;

import java.io.*;

public record Resource(IoSupplier<InputStream> stream) {
    public InputStream open() throws IOException { return stream.get(); }
}
