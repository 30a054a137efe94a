/*
 * Checks the client side of charging the Eternal Cross: movement input, the field-of-view modifier
 * set through ComputeFovModifierEvent, and a charge bar drawn as two fills. Charge counts from the
 * tenth tick of use and is full after eighty more.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.common.MinecraftForge;

class ChargingFeedbackTest {
    @Test
    void theBarAndTheZoomGrowWhileChargingAndWalkingStaysFullForTenTicks(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run("hold wonderlandeternalcross:eternal_cross", "use", "frame", "tick 5");

        assertEquals("[input] forward 1.00 left 0.00\n[fov] 1.0000\n", game.run("frame w"));
        game.run("tick 5");
        assertEquals("[input] forward 1.00 left -1.00\n[fov] 1.0000\n", game.run("frame wd"));
        game.run("tick 40");
        // At fifty ticks, 40 of 80 charge ticks give 1 + 0.15 × 40/80 = 1.075, forward input drops
        // to 0.20 and the inner fill spans 153 to 213, half of the 120-pixel track.
        assertEquals("""
                [input] forward 0.20 left 0.00
                [fov] 1.0750
                [gui] fill 152,144 to 274,150 #FF000000
                [gui] fill 153,145 to 213,149 #FF660099
                """, game.run("frame w"));
        game.run("tick 40");
        // At ninety ticks the bar is full width in a new colour, the modifier is 1.15 and movement
        // is zero.
        assertEquals("""
                [input] forward 0.00 left 0.00
                [fov] 1.1500
                [gui] fill 152,144 to 274,150 #FF000000
                [gui] fill 153,145 to 273,149 #FFAA00FF
                """, game.run("frame"));
    }

    @Test
    void theFovIsCapturedInTheFirstTicksAndHeldForFiveFramesAfterRelease(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run("hold wonderlandeternalcross:eternal_cross", "use", "tick 2");
        // The base seen in the first ticks, 1.1, is kept; later bases such as 1.3 are ignored.
        assertEquals(1.1f, fov(1.1f));
        game.run("tick");
        assertEquals(1.1f, fov(1.3f));
        game.run("tick 50");
        assertEquals(1.1f * (1 + 0.15f * 43 / 80), fov(1.3f), 1e-5);

        game.run("release");
        // After release the kept base lasts five frames before the live base returns.
        for (int frame = 0; frame < 5; frame++) assertEquals(1.1f, fov(1.3f));
        assertEquals(1.3f, fov(1.3f));
        assertEquals(1.3f, fov(1.3f));
    }

    private static float fov(float base) {
        ComputeFovModifierEvent event = new ComputeFovModifierEvent(net.minecraft.client.Minecraft.m_91087_().f_91074_, base);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewFovModifier();
    }
}
