// Stand-in for Minecraft's client: the local player and level, the game renderer and the window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public ClientLevel f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    private final Window window = new Window(854, 480, 2);

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window m_91268_() { return window; }
}
