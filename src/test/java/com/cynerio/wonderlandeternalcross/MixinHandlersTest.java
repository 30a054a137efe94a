/*
 * Checks that the bed procedure and both structure procedures of The Wonderland run until every
 * group is banished and are cancelled after, while RandomStructureProcedure called with a level
 * taken from the Minecraft client still runs.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.thewonderland.procedures.RandomStructureProcedure;
import net.minecraft.client.Minecraft;

class MixinHandlersTest {
    @Test
    void bedAndStructureProceduresAreCancelledOnlyOnceEverythingIsBanished(@TempDir Path dir) {
        Game game = new Game(dir);
        // sleep and structure make each procedure print a world line while anything is still free.
        String procedures = game.run("sleep", "structure 10 64 10");
        assertTrue(procedures.contains("[world] PlayerGoesToBedProcedure: The Wonderland takes Player away"));
        assertTrue(procedures.contains("[world] RandomStructureSpawnProcedure: The Wonderland places a structure at 10.00 64.00 10.00"));
        assertTrue(procedures.contains("[world] RandomStructureProcedure: The Wonderland places a structure at 10.00 64.00 10.00"));

        game.run("banishall");
        assertFalse(game.run("sleep", "structure 10 64 10").contains("The Wonderland"));
        // Called directly rather than through the console, so Game.output is needed to capture it.
        String onClient = Game.output(() -> RandomStructureProcedure.execute(Minecraft.m_91087_().f_91073_, 0, 64, 0));
        assertTrue(onClient.contains("[world] RandomStructureProcedure: The Wonderland places a structure at 0.00 64.00 0.00"));
    }
}
