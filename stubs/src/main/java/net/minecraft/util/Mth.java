// Stand-in for Minecraft's math helpers.
package net.minecraft.util;

public class Mth {
    public static double m_14109_(double value, double modulus) {
        return (value % modulus + modulus) % modulus;
    }
}
