// Stand-in for Minecraft's server level: game time, saved data and printed particles.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private long gameTime;

    public ServerLevel(MinecraftServer server, Path dataDir) {
        super(new ArrayList<>(), false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override public long m_46467_() { return gameTime; }
    public void tickTime() { gameTime++; }
    @Override public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /**
     * Prints instead of sending, and returns count, while Minecraft returns how many players the
     * particles were sent to.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particles] %s x%d at %.2f %.2f %.2f%n", particle.describe(), count, x, y, z);
        return count;
    }
}
