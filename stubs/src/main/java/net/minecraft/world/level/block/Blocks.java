// Stand-in for Minecraft's vanilla blocks the mod names, by their fields.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50330_ = new Block("f_50330_");
}
