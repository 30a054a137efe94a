// Stand-in for Minecraft's vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute(20.0, 1.0, 1024.0);
}
