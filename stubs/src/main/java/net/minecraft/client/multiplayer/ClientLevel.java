// Stand-in for Minecraft's client level: the client's view of the server level's entities and time.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.entities(), true);
        this.server = server;
    }

    @Override public long m_46467_() { return server.m_46467_(); }
}
