// Plain stand-in for net.minecraft.util.RandomSource; not the real API.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }
            public long nextLong() { return random.nextLong(); }
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
            public void setSeed(long seed) { random.setSeed(seed); }
        };
    }
    int nextInt(int bound);
    long nextLong();
    float nextFloat();
    double nextDouble();
    void setSeed(long seed);
}
