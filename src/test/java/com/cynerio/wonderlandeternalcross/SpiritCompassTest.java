/*
 * Checks the spirit compass through Game. The action bar shows the banished count over 11, with
 * markers when an entity is near, and a zero spiritCompassRadius leaves the markers out. The angle
 * property turns toward the nearest entity and rests at 1 when there is none or the pointer is
 * off.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

class SpiritCompassTest {
    @Test
    void everyFiveTicksTheActionBarCountsTheBanishedAndMarksANearbyEntity(@TempDir Path dir) {
        Game game = new Game(dir);

        // One /banish and five ticks holding the compass print 1 / 11; chat lines are stripped.
        assertEquals("[actionbar] 1 / 11\n", game.run("/banish the_wonderland:lurker", "hold wonderlandeternalcross:spirit_compass", "tick 5").replaceAll("\\[chat].*\n", ""));
        // With a siren at 10 64 10, the count is wrapped in [ ● ] markers.
        assertEquals("[actionbar] [ ● ]  1 / 11  [ ● ]\n", game.run("summon the_wonderland:siren 10 64 10", "tick 4").replaceAll("\\[world].*\n", ""));
        // A single further tick prints nothing, so the bar is not redrawn on every tick.
        assertEquals("", game.run("tick"));
    }

    @Test
    void aZeroRadiusSkipsTheScan(@TempDir Path dir) {
        Game game = Game.withConfig(dir, "spiritCompassRadius = 0.0");
        // A siren at 1 64 1 still gets no markers, and the count reads 0 / 11.
        assertEquals("[actionbar] 0 / 11\n", game.run("summon the_wonderland:siren 1 64 1", "hold wonderlandeternalcross:spirit_compass", "tick").replaceAll("\\[world].*\n", ""));
    }

    @Test
    void theNeedleTurnsTowardTheNearestEntityAndRestsAtOneOtherwise(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run("hold wonderlandeternalcross:spirit_compass", "summon the_wonderland:siren 10 64 0");
        assertEquals(0.2826f, settledAngle(game), 0.01f);
        game.run("look 90 0");
        // Turning 90 degrees of yaw moves the angle by 0.25, so 0.2826 - 0.25 = 0.0326.
        assertEquals(0.0326f, settledAngle(game), 0.01f);

        game.run("summon the_wonderland:lurker 2 64 0");
        // A lurker at 2 64 0 is nearer than the siren, so the angle changes.
        assertNotEquals(0.0326f, settledAngle(game), 0.01f);

        game.level().entities().removeIf(e -> e != game.player());
        // With only the player left, the angle rests at 1f, the top of call's clamp.
        assertEquals(1f, settledAngle(game));
        Game pointerOff = Game.withConfig(dir, "enableCompassPointer = false");
        pointerOff.run("summon the_wonderland:siren 10 64 0", "hold wonderlandeternalcross:spirit_compass");
        assertEquals(1f, settledAngle(pointerOff));
    }

    /**
     * Ticks the server 100 times, reads the angle from the client player's held stack after each
     * tick, and returns the last reading.
     */
    private static float settledAngle(Game game) {
        float angle = 0;
        for (int i = 0; i < 100; i++) {
            game.server.tickServer();
            Minecraft mc = Minecraft.m_91087_();
            angle = ItemProperties.getProperty(ModItems.SPIRIT_COMPASS.get(), new ResourceLocation("angle"))
                    .call(mc.f_91074_.m_21205_(), mc.f_91073_, mc.f_91074_, 0);
        }
        return angle;
    }
}
