// Stand-in for Minecraft's crafting grid: its stacks row by row.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class CraftingContainer {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    public CraftingContainer(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    public int m_39347_() { return width; }
    public int m_39346_() { return height; }
    /**
     * A slot past the list throws here, while Minecraft's grid gives the empty stack.
     */
    public ItemStack m_8020_(int slot) { return items.get(slot); }
}
