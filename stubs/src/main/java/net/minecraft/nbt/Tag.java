// Stand-in for Minecraft's NBT tag: a value that can be stored in a CompoundTag or ListTag.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
    Tag copy();
}
