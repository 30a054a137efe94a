/*
 * Checks the mod's creative tab: its id and icon, then four entries in order, the first a wooden
 * cross at damage 0 that carries every upgrade flag.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreativeTabTest {
    @Test
    void tabHoldsTheFlaggedWoodenCrossTheEternalCrossTheCompassAndTheCinder(@TempDir Path dir) {
        Game game = new Game(dir);

        assertEquals("""
                [tab] Wonderland Eternal Cross (wonderlandeternalcross:addon_tab, icon wonderlandeternalcross:eternal_cross)
                [tab] 1. 1 wonderlandeternalcross:wooden_cross damage 0 {has_diamond:true,has_amethyst:true,has_crystal:true,is_fully_powered:true}
                [tab] 2. 1 wonderlandeternalcross:eternal_cross damage 0
                [tab] 3. 1 wonderlandeternalcross:spirit_compass
                [tab] 4. 1 wonderlandeternalcross:silver_cinder
                """, game.run("creative 1"));
        // Taking entry 1 with the creative command gives a stack whose tag, read through m_21205_,
        // still has is_fully_powered.
        assertTrue(game.player().m_21205_().m_41783_().m_128471_("is_fully_powered"));
    }
}
