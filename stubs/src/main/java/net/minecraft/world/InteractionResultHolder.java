// Stand-in for Minecraft's result of using an item, with the resulting stack.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final String result;

    private InteractionResultHolder(String result) {
        this.result = result;
    }

    /**
     * The object is dropped here, while Minecraft keeps it for getObject.
     */
    public static <T> InteractionResultHolder<T> m_19100_(T object) { return new InteractionResultHolder<>("fail"); }
    public static <T> InteractionResultHolder<T> m_19096_(T object) { return new InteractionResultHolder<>("consume"); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>("pass"); }

    public String getResult() { return result; }
}
