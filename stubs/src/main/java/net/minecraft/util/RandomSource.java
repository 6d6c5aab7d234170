// Plain stand-in for net.minecraft.util.RandomSource; not the real API.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public void setSeed(long s) { random.setSeed(s); }
            public int nextInt() { return random.nextInt(); }
            public int nextInt(int bound) { return random.nextInt(bound); }
            public long nextLong() { return random.nextLong(); }
            public boolean nextBoolean() { return random.nextBoolean(); }
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
            public double nextGaussian() { return random.nextGaussian(); }
            public RandomSource fork() { return create(random.nextLong()); }
        };
    }
    void setSeed(long seed);
    int nextInt();
    int nextInt(int bound);
    long nextLong();
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
    double nextGaussian();
    RandomSource fork();
}
