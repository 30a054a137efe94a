// Stand-in for Minecraft's command source: who runs a command, where, and with which permission level.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, ServerLevel level, int permissionLevel) {
        this.entity = entity;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    /**
     * Prints an [error] line, whereas Minecraft sends the message to the source in red unless
     * silent.
     */
    public void m_243053_(Component message) { System.out.println("[error] " + message.getString()); }
    public Entity m_81373_() { return entity; }
    public ServerLevel m_81372_() { return level; }
    public MinecraftServer m_81377_() { return level.m_7654_(); }
}
