// Stand-in for Minecraft's level accessor interface.
package net.minecraft.world.level;

public interface LevelAccessor {
    boolean m_5776_();
}
