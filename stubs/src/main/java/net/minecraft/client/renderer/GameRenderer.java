// Stand-in for Minecraft's game renderer: the item pop-up is printed.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    public void m_109113_(ItemStack stack) {
        System.out.println("[client] item activation: " + stack.m_41720_());
    }
}
