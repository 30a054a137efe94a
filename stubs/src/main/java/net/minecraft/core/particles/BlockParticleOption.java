// Stand-in for Minecraft's block particle options: a particle type showing a block.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType type, BlockState state) implements ParticleOptions {
    @Override public String describe() { return type.describe() + " of " + state.block(); }
}
