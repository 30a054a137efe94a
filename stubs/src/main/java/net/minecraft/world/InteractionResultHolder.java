// Stand-in for Minecraft's result of using an item, with the resulting stack.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final String result;
    private final T object;

    private InteractionResultHolder(String result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> m_19100_(T object) { return new InteractionResultHolder<>("fail", object); }
    public static <T> InteractionResultHolder<T> m_19096_(T object) { return new InteractionResultHolder<>("consume", object); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>("pass", object); }

    public String getResult() { return result; }
    public T getObject() { return object; }
}
