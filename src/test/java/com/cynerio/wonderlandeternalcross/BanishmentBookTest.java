/*
 * Checks that the banishment log, made from a book renamed Banishment, refreshes its pages on a
 * twenty-tick cycle with the banished group names sorted, nine per page under a repeated heading.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.ListTag;

class BanishmentBookTest {
    @Test
    void everyTwentyTicksTheLogListsTheBanishedNamesNineAPageSorted(@TempDir Path dir) {
        Game game = new Game(dir);
        // Nineteen ticks after siren is banished, the single page still reads (Empty).
        game.run("hold minecraft:book", "anvil - Banishment", "/banish the_wonderland:siren", "tick 19");
        assertEquals(1, pages(game).size());
        assertEquals("{\"text\":\"§lCurrently Banished:§r\\n\\n§8(Empty)§r\"}", pages(game).m_128778_(0));

        game.run("tick", "banishall", "tick 20");
        assertEquals(2, pages(game).size());
        // Eleven sorted names fill page one with nine and leave the_spawn and wasonce for page
        // two.
        assertEquals("{\"text\":\"§lCurrently Banished:§r\\n\\n§cblue_eye§r\\n§ccarrier§r\\n§cerr_66§r\\n§cfate§r\\n"
                + "§clurker§r\\n§cpillar§r\\n§csiren§r\\n§csomeone§r\\n§csorrow§r\\n\"}", pages(game).m_128778_(0));
        assertEquals("{\"text\":\"§lCurrently Banished:§r\\n\\n§cthe_spawn§r\\n§cwasonce§r\\n\"}", pages(game).m_128778_(1));
    }

    private static ListTag pages(Game game) {
        return game.player().m_21205_().m_41783_().m_128437_("pages", 8);
    }
}
