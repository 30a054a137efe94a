/*
 * Checks that the banished list is saved with the world and read back by a second start on the
 * same directory. Banishing a variant stores its group, so somebody comes back as someone, and
 * unbanishall afterwards finds exactly the two stored groups.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BanishedListTest {
    @Test
    void banishedListSurvivesARestart(@TempDir Path dir) {
        Game first = new Game(dir);
        first.run("/banish the_wonderland:somebody", "/banish the_wonderland:lurker");
        first.server.saveAll();

        Game second = new Game(dir);
        assertTrue(second.banished().isBanished("the_wonderland:someone"));
        assertTrue(second.banished().isBanished("the_wonderland:lurker"));
        assertFalse(second.banished().isBanished("the_wonderland:siren"));
        assertEquals("[chat] [COMMAND] All (2) entities have been unbanished by Server!\n", second.run("unbanishall"));
    }
}
