// Stand-in for Forge's network registry: the channels by name.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (!clientAcceptedVersions.test(networkProtocolVersion.get()) || !serverAcceptedVersions.test(networkProtocolVersion.get())) {
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version");
        }
        // A taken name returns its existing channel here; Forge throws when a channel name is
        // registered twice.
        return CHANNELS.computeIfAbsent(name, n -> new SimpleChannel());
    }

    public static Map<ResourceLocation, SimpleChannel> getChannels() { return CHANNELS; }
}
