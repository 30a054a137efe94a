// Stand-in for Minecraft's NBT list: an ordered list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public String m_128778_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof StringTag s ? s.getAsString() : "";
    }

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    /**
     * Any tag type is accepted, while Minecraft rejects a tag whose type differs from the list's
     * elements.
     */
    @Override public void add(int index, Tag tag) { list.add(index, tag); }
    @Override public Tag set(int index, Tag tag) { return list.set(index, tag); }
    @Override public Tag remove(int index) { return list.remove(index); }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.copy());
        return copy;
    }
}
