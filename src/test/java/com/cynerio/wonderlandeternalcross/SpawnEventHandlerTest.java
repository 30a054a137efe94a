/*
 * Checks through Game output which entities the level refuses. The cases are a type banished by
 * command, a lurker summoned near a held eternal cross, spawners before and after banishall, and a
 * stray entity given the wonderland_cross_vfx string.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

class SpawnEventHandlerTest {
    @Test
    void aBanishedBaseCannotJoinAndANewOneNearAReadyCrossIsBanishedOnArrival(@TempDir Path dir) {
        Game game = new Game(dir);

        // Chat lines from /banish are stripped so only the refusal remains; banishing
        // the_spawn_cow alone is enough to refuse the_spawn_pig.
        assertEquals("[world] refused the_wonderland:the_spawn_pig at 5.00 64.00 5.00\n",
                game.run("/banish the_wonderland:the_spawn_cow", "summon the_wonderland:the_spawn_pig 5 64 5").replaceAll("\\[chat].*\n", ""));

        // The chat, particle, sound and pop-up lines all print before the refusal, and the
        // particles sit at y 65, one above the summon point.
        assertEquals("""
                [chat] Player has banished lurker!
                [particles] f_123755_ x100 at 0.00 65.00 4.00
                [sound] f_12513_ at 0 64 0 volume 1.0 pitch 1.0
                [client] item activation: wonderlandeternalcross:eternal_cross
                [world] refused the_wonderland:lurker at 0.00 64.00 4.00
                """, game.run("hold wonderlandeternalcross:eternal_cross", "summon the_wonderland:lurker 0 64 4"));
        // After this one banishment, m_41773_ of the held cross reads 1.
        assertEquals(1, game.player().m_21205_().m_41773_());

        // Once m_41524_ on m_36335_ gets the cross and 100, a siren at the same spot joins instead
        // of being refused.
        game.player().m_36335_().m_41524_(ModItems.ETERNAL_CROSS.get(), 100);
        assertTrue(game.run("summon the_wonderland:siren 0 64 4").startsWith("[world] joined"));
    }

    @Test
    void spawnersJoinUntilEverythingIsBanished(@TempDir Path dir) {
        Game game = new Game(dir);

        assertTrue(game.run("summon the_wonderland:answer_3_spawner 20 64 20", "summon the_wonderland:pillar_idle 20 64 20").contains("[world] joined the_wonderland:answer_3_spawner"));
        String out = game.run("banishall", "summon the_wonderland:answer_3_spawner 20 64 20", "summon the_wonderland:pillar_idle 20 64 20");
        // After banishall the spawner is refused, yet pillar_idle still joins.
        assertTrue(out.contains("[world] refused the_wonderland:answer_3_spawner") && out.contains("[world] joined the_wonderland:pillar_idle"));
    }

    @Test
    void aStrayCrossDisplayIsDiscarded(@TempDir Path dir) {
        Game game = new Game(dir);
        Entity stray = EntityType.f_268573_.m_20615_(game.level());
        stray.m_20049_("wonderland_cross_vfx");

        // m_7967_ returns false, and the entity never enters the level's list.
        assertFalse(game.level().m_7967_(stray));
        assertFalse(game.level().entities().contains(stray));
    }
}
