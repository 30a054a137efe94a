// Stand-in for The Wonderland's random structure procedure: places a structure at the given point.
package net.mcreator.thewonderland.procedures;

import net.minecraft.world.level.LevelAccessor;
import standin.Loader;

public class RandomStructureProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        if (Loader.cancelledAtHead(RandomStructureProcedure.class, "execute", world, x, y, z)) return;
        System.out.printf("[world] RandomStructureProcedure: The Wonderland places a structure at %.2f %.2f %.2f%n", x, y, z);
    }
}
