// Stand-in for Minecraft's vanilla items, registered under their ids when this class loads.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42615_ = register("written_book", new WrittenBookItem());
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties()));
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties()));

    private static Item register(String path, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(path), item);
    }

    /** The written book: named by its title; its tooltip says who wrote it and which copy it is. */
    private static class WrittenBookItem extends Item {
        WrittenBookItem() { super(new Item.Properties()); }

        @Override
        public Component m_7626_(ItemStack stack) {
            String title = stack.m_41782_() ? stack.m_41783_().getString("title") : "";
            return title.isEmpty() ? super.m_7626_(stack) : Component.m_237113_(title);
        }

        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
            if (!stack.m_41782_()) return;
            String author = stack.m_41783_().getString("author");
            if (!author.isEmpty()) lines.add(Component.m_237113_("by " + author));
            // These lines are plain English here, and generations above 3 read as Tattered;
            // Minecraft adds translated grey lines instead.
            lines.add(Component.m_237113_(List.of("Original", "Copy of original", "Copy of a copy", "Tattered").get(Math.min(3, stack.m_41783_().m_128451_("generation")))));
        }
    }
}
