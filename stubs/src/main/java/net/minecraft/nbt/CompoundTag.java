// Stand-in for Minecraft's NBT compound: named values; a missing key reads as 0, false, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    /**
     * Returns the tag just stored, while Minecraft returns the tag the key held before, or null.
     */
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }

    public boolean m_128471_(String key) { return number(key).intValue() != 0; }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String s ? s : value instanceof StringTag t ? t.getAsString() : "";
    }

    /**
     * elementType is ignored here, while Minecraft gives an empty list when the stored list holds
     * another tag type.
     */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public Object get(String key) { return values.get(key); }

    public void putValue(String key, Object value) {
        values.put(key, value instanceof Tag tag ? tag.copy() : value);
    }

    public Set<String> getAllKeys() { return values.keySet(); }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number n ? n : value instanceof Boolean b && b ? 1 : 0;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach(copy::putValue);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        values.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(k).append(':').append(v));
        return out.append('}').toString();
    }
}
