// Stand-in for the Bukkit API: a plugin's data folder, resources, config.yml, commands and logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	private final File dataFolder = Bukkit.getServer().getDataFolder();
	private FileConfiguration config;

	// The plugin logs with info alone.
	private final Logger logger = new Logger(null, null) {
		@Override
		public void info(String message) {
			Bukkit.getServer().print("[" + dataFolder.getName() + "] " + message);
		}
	};

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().getCommand(name);
	}

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		file.getParentFile().mkdirs();
		// The plugin asks only for a copy that keeps an existing file.
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			// Bukkit also logs a warning when the file already exists.
			if(!file.exists()) {
				Files.copy(in, file.toPath());
			}
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Sets no defaults from the jar's config.yml, unlike Bukkit, so missing keys read as null or
	 * 0.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
