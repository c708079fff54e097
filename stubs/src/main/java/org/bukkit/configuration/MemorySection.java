// Stand-in for the Bukkit API (not the real server): a section kept in memory; a path missing here is read from the defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	protected ConfigurationSection defaults;

	public Object get(String path) {
		int dot = path.indexOf('.');
		Object value = values.get(dot < 0 ? path : path.substring(0, dot));
		if (dot >= 0) {
			value = value instanceof MemorySection ? ((MemorySection) value).get(path.substring(dot + 1)) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** A null value removes the path; a path under a value that is no section replaces it with a section. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				values.remove(path);
			} else if (value instanceof Map) {
				MemorySection section = new MemorySection();
				section.setAll((Map<?, ?>) value);
				values.put(path, section);
			} else {
				values.put(path, value);
			}
			return;
		}
		String key = path.substring(0, dot);
		if (!(values.get(key) instanceof MemorySection)) {
			if (value == null) {
				return;
			}
			values.put(key, new MemorySection());
		}
		((MemorySection) values.get(key)).set(path.substring(dot + 1), value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	/**
	 * In this stub every item becomes text, so a null item becomes "null"; Bukkit adds only
	 * strings and primitive wrappers and skips other items.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	protected void setAll(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			set(String.valueOf(entry.getKey()), entry.getValue());
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
		}
		return map;
	}
}
