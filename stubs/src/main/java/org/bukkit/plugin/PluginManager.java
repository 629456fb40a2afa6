// Stand-in for the Minecraft server API (Bukkit): registers listeners and calls events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    /**
     * Files each @EventHandler method under the HandlerList of its event class; an event class
     * without a static getHandlerList() is an error. A handler that throws is reported, and the
     * others still run.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class))
                continue;
            HandlerList list;
            try {
                list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException(method.getParameterTypes()[0].getName() + " has no static getHandlerList()", ex);
            }
            list.register(event -> {
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException ex) {
                    ex.getCause().printStackTrace();
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }
}
