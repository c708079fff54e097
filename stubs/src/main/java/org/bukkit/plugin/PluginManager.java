// Stand-in for the Bukkit API (not the real server): enables and disables plugins and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
	private final List<Throwable> errors;

	/** What a listener throws is printed and added to errors; the other listeners still get the event. */
	public PluginManager(List<Throwable> errors) {
		this.errors = errors;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				// Every matching handler runs in registration order; Bukkit's priorities and
				// ignoreCancelled are absent.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						Throwable cause = e.getCause() != null ? e.getCause() : e;
						cause.printStackTrace();
						errors.add(cause);
					}
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	/** Disabling also unregisters the plugin's listeners and cancels its tasks. */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		listeners.values().removeIf(plugin::equals);
		Bukkit.getScheduler().cancelTasks(plugin);
	}
}
