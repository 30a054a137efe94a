// Stand-in for Minecraft's vanilla particle types, named by their fields.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType f_123810_ = new ParticleType("f_123810_");
    public static final ParticleType f_123755_ = new ParticleType("f_123755_");
    public static final ParticleType f_123747_ = new ParticleType("f_123747_");
    public static final ParticleType f_123794_ = new ParticleType("f_123794_");
}
