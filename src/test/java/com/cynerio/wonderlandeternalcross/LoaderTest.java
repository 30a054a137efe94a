/*
 * Checks what mod loading leaves registered after one start: the four items in order, the creative
 * tab, both recipe serializers, the network channel with its single message, the COMMON config
 * spec, and the event subscribers with their buses.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Loader;

class LoaderTest {
    @Test
    void loadsItemsTabSerializersChannelConfigAndSubscribers(@TempDir Path dir) {
        new Game(dir);
        String mod = WonderlandEternalCross.MOD_ID;

        // Only ids in the mod's namespace are kept, in registry order.
        assertEquals(List.of("wooden_cross", "eternal_cross", "spirit_compass", "silver_cinder"), ForgeRegistries.ITEMS.getKeys().stream()
                .filter(id -> id.m_135827_().equals(mod)).map(ResourceLocation::m_135815_).toList());
        assertNotNull(Registries.f_279569_.getValue(new ResourceLocation(mod, "addon_tab")));
        assertSame(WonderlandEternalCross.ETERNAL_CROSS_SERIALIZER.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(mod, "eternal_cross_forging")));
        assertSame(WonderlandEternalCross.ETERNAL_CROSS_RECHARGE_SERIALIZER.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(mod, "eternal_cross_recharging")));
        // The channel name main matches the one ModMessages builds, and register adds only message
        // 0.
        assertEquals(1, NetworkRegistry.getChannels().get(new ResourceLocation(mod, "main")).getMessages().size());
        assertSame(ModConfig.SPEC, ModLoadingContext.get().getConfigs().get(net.minecraftforge.fml.config.ModConfig.Type.COMMON));

        // Eleven classes are subscribed; config and client setup listen on the mod bus, commands
        // and the overlay on the Forge bus.
        assertEquals(11, Loader.getSubscribers().size());
        assertEquals(Bus.MOD, Loader.getSubscribers().get(ModConfig.class));
        assertEquals(Bus.MOD, Loader.getSubscribers().get(ClientModHandler.class));
        assertEquals(Bus.FORGE, Loader.getSubscribers().get(ModCommands.class));
        assertEquals(Bus.FORGE, Loader.getSubscribers().get(CrossOverlayHandler.class));
    }
}
