// Stand-in for Minecraft's GUI drawing: each filled rectangle is printed with its colour.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("[gui] fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, color);
    }
}
