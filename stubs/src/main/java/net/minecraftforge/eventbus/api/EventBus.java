// Stand-in for Forge's event bus: calls every listener whose parameter type fits, by priority.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Forge rejects a listener method without exactly one Event parameter; here the first
            // parameter is taken unchecked.
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            method.setAccessible(true);
            add(subscribe.priority(), method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event));
        }
    }

    @Override
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        add(EventPriority.NORMAL, type, event -> listener.accept(type.cast(event)));
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(priority, type, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** Returns whether the event ended up cancelled; a cancelled event reaches no further listener. */
    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // Later listeners are skipped once cancelled, unlike Forge, which still calls those
            // marked receiveCanceled.
            if (event.isCanceled()) break;
            if (listener.type().isInstance(event)) listener.call().accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
