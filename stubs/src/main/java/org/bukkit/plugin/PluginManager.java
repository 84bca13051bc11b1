// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    public void addPlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    /**
     * Each public method of the listener marked @EventHandler gets the events of its one parameter's type.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for(Method method : listener.getClass().getMethods()) {
            if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler[0] == listener);
    }

    /**
     * What a handler throws is printed, and the other handlers still get the event.
     */
    public void callEvent(Object event) {
        for(Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if(method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
