package com.cynerio.wonderlandeternalcross.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import standin.Loader;

class MixinHandlersTest {
    @Test
    void bedAndStructureProceduresAreCancelledOnlyOnceEverythingIsBanished(@TempDir Path dir) throws Exception {
        MinecraftServer server = Loader.start(dir);
        Method bed = BedTeleportAssassinationMixin.class.getDeclaredMethod("interceptBedTeleport", PlayerWakeUpEvent.class, CallbackInfo.class);
        Method structure = StructureAssassinationMixin.class.getDeclaredMethod("interceptWonderlandStructures",
                LevelAccessor.class, double.class, double.class, double.class, CallbackInfo.class);
        bed.setAccessible(true);
        structure.setAccessible(true);
        PlayerWakeUpEvent wakeUp = new PlayerWakeUpEvent(server.m_6846_().getPlayers().get(0));

        CallbackInfo bedCall = new CallbackInfo("onEntityEndSleep", true), structureCall = new CallbackInfo("execute", true);
        bed.invoke(null, wakeUp, bedCall);
        structure.invoke(null, server.m_129783_(), 0, 64, 0, structureCall);
        assertFalse(bedCall.isCancelled() || structureCall.isCancelled());

        server.getCommands().execute("banishall", server.createCommandSourceStack());
        bedCall = new CallbackInfo("onEntityEndSleep", true);
        structureCall = new CallbackInfo("execute", true);
        CallbackInfo clientCall = new CallbackInfo("execute", true);
        bed.invoke(null, wakeUp, bedCall);
        structure.invoke(null, server.m_129783_(), 0, 64, 0, structureCall);
        structure.invoke(null, Minecraft.m_91087_().f_91073_, 0, 64, 0, clientCall);
        assertTrue(bedCall.isCancelled() && structureCall.isCancelled());
        assertFalse(clientCall.isCancelled());
    }

    @Test
    void mixinConfigListsBothMixins() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/wonderlandeternalcross.mixins.json"))).getAsJsonObject();

        assertEquals(BedTeleportAssassinationMixin.class.getPackageName(), config.get("package").getAsString());
        assertEquals("[\"BedTeleportAssassinationMixin\",\"StructureAssassinationMixin\"]", config.get("mixins").toString());
    }
}
