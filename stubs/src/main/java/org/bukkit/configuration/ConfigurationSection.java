// Stand-in for the Bukkit API (not the real server): values under dotted paths.
package org.bukkit.configuration;

import java.util.List;

public interface ConfigurationSection {
	Object get(String path);

	void set(String path, Object value);

	boolean contains(String path);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	List<String> getStringList(String path);
}
