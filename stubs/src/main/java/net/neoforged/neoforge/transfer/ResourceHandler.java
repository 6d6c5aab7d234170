// Plain stand-in for net.neoforged.neoforge.transfer.ResourceHandler; not the real API.
package net.neoforged.neoforge.transfer;

// Indexed resources with amounts, without the transaction machinery.
public interface ResourceHandler<T> {
    int size();
    T getResource(int index);
    long getAmountAsLong(int index);
}
