/*
 * Covers BanishedManager's static rules for entity paths, then checks on a running game that the
 * everything-banished flag needs every banishable group. The static checks take bare paths, while
 * getAllBanishableEntities and banish work on ids that carry the the_wonderland: namespace.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BanishedManagerTest {
    @Test
    void variantsCollapseIntoTheirGroups() {
        // A variant maps to a group that need not share its prefix: somebody gives someone and
        // hoarder_jumpscare gives the_hoarder.
        assertEquals("someone", BanishedManager.getBaseEntityPath("somebody"));
        assertEquals("the_hoarder", BanishedManager.getBaseEntityPath("hoarder_jumpscare"));
        assertEquals("the_spawn", BanishedManager.getBaseEntityPath("the_spawn_cow"));
        assertEquals("the_spawn", BanishedManager.getBaseEntityPath("the_spawn"));
        // Group names pass through unchanged, and so does the_spawner even though it starts with
        // the_spawn.
        assertEquals("lurker", BanishedManager.getBaseEntityPath("lurker"));
        assertEquals("the_spawner", BanishedManager.getBaseEntityPath("the_spawner"));
    }

    @Test
    void stalkersAreListedVariantsOrMembersOfStalkerGroups() {
        // Stalker status is decided per variant: pillar_stare and fate_normal count, while
        // pillar_idle and the group name the_fate do not.
        assertTrue(BanishedManager.isStalker("pillar_stare"));
        assertFalse(BanishedManager.isStalker("pillar_idle"));
        assertTrue(BanishedManager.isStalker("fate_normal"));
        assertFalse(BanishedManager.isStalker("the_fate"));
        assertTrue(BanishedManager.isStalker("sorrow_behind"));
        assertTrue(BanishedManager.isStalker("wanderer_2"));
        assertFalse(BanishedManager.isStalker("blue_eye"));
    }

    @Test
    void listedStandalonesAndSpawnersCannotBeBanished() {
        assertTrue(BanishedManager.isUnbanishable("pillar_idle"));
        assertTrue(BanishedManager.isUnbanishable("brickways_entrance_big_spawner"));
        // Any path ending in _spawner is refused, not only the listed spawners.
        assertTrue(BanishedManager.isUnbanishable("anything_spawner"));
        assertFalse(BanishedManager.isUnbanishable("pillar_stare"));
    }

    @Test
    void everythingIsBanishedOnceEachBanishableBaseIs(@TempDir Path dir) {
        Game game = new Game(dir);
        Set<String> all = BanishedManager.getAllBanishableEntities();
        // Eleven groups; the namespace is cut off by its length, so this holds only if every id
        // starts with the_wonderland:.
        assertEquals(Set.of("lurker", "siren", "wasonce", "the_spawn", "someone", "fate", "sorrow", "pillar", "blue_eye", "carrier", "err_66"),
                Set.copyOf(all.stream().map(id -> id.substring("the_wonderland:".length())).toList()));

        BanishedManager manager = game.banished();
        // Banishing ten of the eleven leaves the flag false; banishing siren last sets it.
        all.stream().filter(id -> !id.endsWith(":siren")).forEach(manager::banish);
        assertFalse(manager.isEverythingBanished());
        manager.banish("the_wonderland:siren");
        assertTrue(manager.isEverythingBanished());
    }
}
