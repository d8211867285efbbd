/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** Values are kept as nested maps under dotted paths; a missing path is read from the defaults. */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		// A section comes back as a plain Map, where Bukkit gives a ConfigurationSection.
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			// Every item is turned into text, where Bukkit skips items that are neither strings
			// nor primitive wrappers.
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Reads an item stack saved as a map with "==: org.bukkit.inventory.ItemStack", "type" and optional "damage" and "amount". */
	public ItemStack getItemStack(String path) {
		Object value = get(path);
		// Only type, amount and damage are read, dropping the meta that Bukkit would restore with
		// the item.
		if (value instanceof Map && ItemStack.class.getName().equals(((Map<?, ?>) value).get("=="))) {
			Map<?, ?> map = (Map<?, ?>) value;
			Object amount = map.get("amount"), damage = map.get("damage");
			return new ItemStack(Material.valueOf(String.valueOf(map.get("type"))), amount == null ? 1 : ((Number) amount).intValue(), damage == null ? 0 : ((Number) damage).shortValue());
		}
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/** What a save writes: the values, and with copyDefaults the defaults that they lack. */
	protected Map<String, Object> values() {
		return options.copyDefaults && defaults != null ? merge(defaults.values(), root) : root;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> over) {
		Map<String, Object> out = new LinkedHashMap<>(base);
		for (Map.Entry<String, Object> e : over.entrySet()) {
			Object old = out.get(e.getKey());
			out.put(e.getKey(), old instanceof Map && e.getValue() instanceof Map ? merge((Map<String, Object>) old, (Map<String, Object>) e.getValue()) : e.getValue());
		}
		return out;
	}
}
