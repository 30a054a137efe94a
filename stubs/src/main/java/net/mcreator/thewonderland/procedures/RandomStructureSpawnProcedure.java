// Stand-in for The Wonderland's structure spawn procedure: places a structure at the given point.
package net.mcreator.thewonderland.procedures;

import net.minecraft.world.level.LevelAccessor;
import standin.Loader;

public class RandomStructureSpawnProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        if (Loader.cancelledAtHead(RandomStructureSpawnProcedure.class, "execute", world, x, y, z)) return;
        System.out.printf("[world] RandomStructureSpawnProcedure: The Wonderland places a structure at %.2f %.2f %.2f%n", x, y, z);
    }
}
