// Stand-in for the Bukkit API: loads YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> map) {
		super(map == null ? new LinkedHashMap<>() : map);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return new YamlConfiguration(file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null);
		} catch(IOException e) {
			// Bukkit logs read errors and returns an empty configuration instead.
			throw new UncheckedIOException(e);
		}
	}
}
