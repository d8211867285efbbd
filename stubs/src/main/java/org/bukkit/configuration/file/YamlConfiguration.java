/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Throws on a read error, where Bukkit logs it and returns what it loaded.
			throw new IllegalStateException("Cannot load " + file, e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		config.root = load(reader);
		return config;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> load(Reader reader) {
		// Plain SnakeYAML keeps '==' entries as maps rather than building Bukkit objects.
		Object data = new Yaml().load(reader);
		return data instanceof Map ? (Map<String, Object>) clean(data) : new LinkedHashMap<>();
	}

	/** Keys that YAML reads as numbers or booleans, such as 0, are kept as strings, as Bukkit keeps them. */
	private static Object clean(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				map.put(String.valueOf(e.getKey()), clean(e.getValue()));
			}
			return map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object item : (List<?>) value) {
				list.add(clean(item));
			}
			return list;
		}
		return value;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> values = values();
		return values.isEmpty() ? "" : new Yaml(options).dump(values);
	}
}
