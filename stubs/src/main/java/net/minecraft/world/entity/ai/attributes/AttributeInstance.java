// Stand-in for Minecraft's attribute instance: the base value with its modifiers, kept in range.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public double getValue() {
        // Starts from the attribute's default, since this stub has no settable base value, unlike
        // Minecraft, which starts from the instance's base value.
        double value = attribute.defaultValue();
        for (AttributeModifier modifier : modifiers.values()) value += modifier.amount();
        return Math.max(attribute.min(), Math.min(attribute.max(), value));
    }

    public Map<UUID, AttributeModifier> getModifiers() { return modifiers; }
}
