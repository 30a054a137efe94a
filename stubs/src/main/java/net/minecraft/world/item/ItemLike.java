// Stand-in for Minecraft's "something that is an item".
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
