// Plain stand-in for net.minecraft.server.packs.PackType; not the real API.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES("assets"), SERVER_DATA("data");
    private final String directory;
    PackType(String directory) { this.directory = directory; }
    public String getDirectory() { return directory; }
}
