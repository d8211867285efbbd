/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.PluginClassLoader;

/** Loads plugins from their plugin.yml, keeps their commands, and hands events to their listeners. */
public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Makes a plugin that the server itself provides known by name. */
	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/** Loads a plugin jar or classes folder in its own class loader and constructs its main class. */
	public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
		PluginClassLoader loader = new PluginClassLoader(server, file, getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IOException(file + " has no plugin.yml");
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml.openStream());
		for (String depend : description.getDepend()) {
			if (getPlugin(depend) == null) {
				throw new IllegalStateException(description.getName() + " depends on " + depend + ", which is not installed");
			}
		}
		loader.description = description;
		Plugin plugin = (Plugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		addPlugin(plugin);
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey(), plugin);
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
				commands.putIfAbsent(alias.toString().toLowerCase(), command);
			}
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		((org.bukkit.plugin.java.JavaPlugin) plugin).onEnable();
	}

	/** The command with this name or alias, in any case. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}

	/** Calls every handler whose parameter takes this event, in the order registered; a handler's exception is logged. */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					h.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static class Handler {
		final Listener listener;
		final Method method;
		final Plugin plugin;

		Handler(Listener listener, Method method, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}
	}
}
