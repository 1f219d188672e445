// Stand-in for Geyser's API entry point: the one instance and its event bus.
package org.geysermc.geyser.api;

import org.geysermc.geyser.api.event.EventRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Geyser's API as the mod reaches it. */
public final class GeyserApi {

    private static final GeyserApi INSTANCE = new GeyserApi();
    private final EventBus eventBus = new EventBus();

    public static GeyserApi api() { return INSTANCE; }
    public EventBus eventBus() { return eventBus; }

    /** Hands each fired event to the subscribers of its class, in the order they subscribed. */
    public static final class EventBus extends HashMap<Class<?>, List<Consumer<Object>>> {
        @SuppressWarnings("unchecked")
        public <T> void subscribe(EventRegistrar owner, Class<T> type, Consumer<T> handler) {
            computeIfAbsent(type, k -> new ArrayList<>()).add((Consumer<Object>) handler);
        }

        public <T> T fire(T event) {
            getOrDefault(event.getClass(), List.of()).forEach(handler -> handler.accept(event));
            return event;
        }
    }
}
