/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, main, commands with their aliases, depend. */
public class PluginDescriptionFile {
	private final Map<String, Object> map;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) throws IOException {
		try (InputStream in = stream) {
			map = (Map<String, Object>) new Yaml().load(in);
		}
	}

	public String getName() {
		return (String) map.get("name");
	}

	public String getMain() {
		return (String) map.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = map.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) commands;
	}

	@SuppressWarnings("unchecked")
	public List<String> getDepend() {
		Object depend = map.get("depend");
		return depend == null ? Collections.<String>emptyList() : (List<String>) depend;
	}
}
