// Stand-in for Minecraft's block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() { return x; }
    public int m_123343_() { return z; }

    /**
     * Prints the bare coordinates with spaces, where Minecraft labels each coordinate.
     */
    @Override public String toString() { return x + " " + y + " " + z; }
}
