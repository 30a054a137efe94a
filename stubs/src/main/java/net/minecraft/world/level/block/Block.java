// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public record Block(String name) {
    public BlockState m_49966_() { return new BlockState(this); }

    /**
     * Minecraft prints a block as Block{id}.
     */
    @Override public String toString() { return name; }
}
