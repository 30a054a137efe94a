// Stand-in for Minecraft's particle type; a plain one is its own options.
package net.minecraft.core.particles;

public class ParticleType implements ParticleOptions {
    private final String name;

    public ParticleType(String name) { this.name = name; }

    @Override public String describe() { return name; }
}
