// Plain stand-in for net.minecraft.resources.RegistryOps; not the real API.
package net.minecraft.resources;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.HolderLookup;

// Wraps another ops and carries the registries, so codecs can look up ids (aliases included).
public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate; private final HolderLookup.Provider lookup;
    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookup) { this.delegate = delegate; this.lookup = lookup; }
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookup) { return new RegistryOps<>(delegate, lookup); }
    public HolderLookup.Provider lookup() { return lookup; }
    public DynamicOps<T> delegate() { return delegate; }
    public T empty() { return delegate.empty(); }
    public T createString(String v) { return delegate.createString(v); }
    public DataResult<String> getStringValue(T in) { return delegate.getStringValue(in); }
    public T createNumeric(Number v) { return delegate.createNumeric(v); }
    public T createInt(int v) { return delegate.createInt(v); }
    public T createLong(long v) { return delegate.createLong(v); }
    public T createDouble(double v) { return delegate.createDouble(v); }
    public DataResult<Number> getNumberValue(T in) { return delegate.getNumberValue(in); }
    public T createBoolean(boolean v) { return delegate.createBoolean(v); }
    public DataResult<Boolean> getBooleanValue(T in) { return delegate.getBooleanValue(in); }
    public T createList(List<T> v) { return delegate.createList(v); }
    public DataResult<List<T>> getList(T in) { return delegate.getList(in); }
    public T createMap(Map<String, T> v) { return delegate.createMap(v); }
    public DataResult<Map<String, T>> getMap(T in) { return delegate.getMap(in); }
}
