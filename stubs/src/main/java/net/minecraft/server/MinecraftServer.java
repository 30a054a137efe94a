// Stand-in for Minecraft's server: the overworld, one operator player, commands and the game tick.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Opens the world under gameDir/world, registers the commands and lets "Player" join at 0 64 0 facing +z. */
    public MinecraftServer(Path gameDir) {
        // Only the overworld exists here, while Minecraft also creates the Nether and the End.
        overworld = new ServerLevel(this, gameDir.resolve("world").resolve("data"));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        ServerPlayer player = new ServerPlayer(overworld, "Player");
        player.m_7678_(0, 64, 0, 0, 0);
        playerList.getPlayers().add(player);
        overworld.entities().add(player);
    }

    public PlayerList m_6846_() { return playerList; }
    public ServerLevel m_129783_() { return overworld; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return dispatcher; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null, overworld, 4); }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) player.tick();
        for (Entity entity : List.copyOf(overworld.entities())) if (!(entity instanceof ServerPlayer)) entity.tick();
        overworld.tickTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /**
     * Writes only the overworld's saved data, while Minecraft also saves chunks, players and level
     * data.
     */
    public void saveAll() { overworld.m_8895_().save(); }
}
