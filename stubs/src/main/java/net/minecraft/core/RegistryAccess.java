// Stand-in for Minecraft's registry access handed to recipes.
package net.minecraft.core;

public class RegistryAccess {
    public static final RegistryAccess EMPTY = new RegistryAccess();
}
