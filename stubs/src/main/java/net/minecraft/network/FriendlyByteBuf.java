// Plain stand-in for net.minecraft.network.FriendlyByteBuf; not the real API.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.BlockPos;

// Values written are read back in order; no bytes are produced, since nothing goes over a network.
public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();
    public FriendlyByteBuf writeVarInt(int value) { values.addLast(value); return this; }
    public int readVarInt() { return (Integer) values.removeFirst(); }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { values.addLast(pos); return this; }
    public BlockPos readBlockPos() { return (BlockPos) values.removeFirst(); }
}
