// Plain stand-in for net.minecraft.resources.Identifier; not the real API.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) implements Comparable<Identifier> {
    public Identifier {
        if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("Invalid identifier " + getNamespace + ":" + getPath);
    }
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    public static Identifier parse(String id) { int colon = id.indexOf(':'); return colon < 0 ? withDefaultNamespace(id) : new Identifier(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1)); }
    public static Identifier tryParse(String id) { try { return parse(id); } catch (IllegalArgumentException e) { return null; } }
    public Identifier withPath(String path) { return new Identifier(getNamespace, path); }
    @Override public String toString() { return getNamespace + ":" + getPath; }
    /**
     * Orders by the whole namespace:path text, so namespace first, while Minecraft's Identifier
     * compares the path first and then the namespace.
     */
    @Override public int compareTo(Identifier o) { return toString().compareTo(o.toString()); }
}
