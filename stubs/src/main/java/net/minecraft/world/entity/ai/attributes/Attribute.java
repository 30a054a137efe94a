// Stand-in for Minecraft's attribute: a default value kept within a range.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue, double min, double max) {
}
