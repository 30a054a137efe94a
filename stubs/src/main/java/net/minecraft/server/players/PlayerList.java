// Stand-in for Minecraft's player list: the players, and broadcasts printed as chat.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElse(null);
    }

    /**
     * Prints the text instead of sending it to each player.
     */
    public void m_240416_(Component message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
