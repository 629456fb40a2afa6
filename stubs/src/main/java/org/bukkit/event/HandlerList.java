// Stand-in for the Minecraft server API (Bukkit): the handlers of one event class, run in the order they were registered.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public void call(Event event) {
        for (Consumer<Event> handler : new ArrayList<>(handlers))
            handler.accept(event);
    }

    public static void unregisterAll() {
        for (HandlerList list : ALL)
            list.handlers.clear();
    }
}
