package net.minecraft;

import java.util.Iterator;

/** Stand-in for Minecraft's BlockPos; positions compare by value. */
public class class_2338 {
    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10062() {
        return this;
    }

    public double method_10262(class_2338 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Every position of the box between two corners, as one reused mutable position. */
    public static Iterable<class_2338> method_10097(class_2338 from, class_2338 to) {
        int minX = Math.min(from.x, to.x);
        int minY = Math.min(from.y, to.y);
        int minZ = Math.min(from.z, to.z);
        int sizeX = Math.abs(to.x - from.x) + 1;
        int sizeY = Math.abs(to.y - from.y) + 1;
        long total = (long) sizeX * sizeY * (Math.abs(to.z - from.z) + 1);
        return () -> new Iterator<>() {
            private final class_2339 mutable = new class_2339();
            private long index;

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public class_2338 next() {
                long i = index++;
                return mutable.method_10103(minX + (int) (i % sizeX), minY + (int) (i / sizeX % sizeY), minZ + (int) (i / sizeX / sizeY));
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2338 pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    /**
     * The text form here is "(x, y, z)", unlike the game's BlockPos, whose text names each
     * coordinate as x=, y= and z=.
     */
    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }

    /** Stand-in for BlockPos.Mutable. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
