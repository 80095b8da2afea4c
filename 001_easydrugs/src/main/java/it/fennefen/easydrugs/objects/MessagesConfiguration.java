/*
 * Wraps a YAML file in the plugin folder, copying the bundled default without overwriting an
 * existing file, and serves colour-translated strings from it. getMessage caches each translated
 * path until reload, which re-reads the file and empties the cache. sendMessage is how the other
 * classes deliver messages.
 */
package it.fennefen.easydrugs.objects;

import it.fennefen.easydrugs.EasyDrugs;

import java.io.File;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesConfiguration {

	
	private File file;
	private FileConfiguration configuration;
	/**
	 * Maps a config path to its text, with & colour codes already translated.
	 */
	private HashMap<String, String> messages;
	
	public MessagesConfiguration(String fileName, EasyDrugs plugin) {
		this.file = new File(plugin.getDataFolder(), fileName + ".yml");
		this.messages = new HashMap<>();
		plugin.saveResource(fileName + ".yml", false);
		
		reload();
	}
	
	public void reload() {
		this.configuration = YamlConfiguration.loadConfiguration(file);
		// Emptying the cache here makes edited messages appear after a reload, instead of the old
		// cached text.
		this.messages.clear();
		
		
	}
	
	public String getMessage(String path){
		
		if(messages.containsKey(path)) {
			return messages.get(path);
		}
		
		// Colour codes are translated only once per path. The result is cached, so later calls
		// skip the config lookup.
		String message = ChatColor.translateAlternateColorCodes('&', configuration.getString(path));
		
		messages.put(path, message);
		
		return message;
	}
	
	public void sendMessage(CommandSender sender, String path) {
		sender.sendMessage(getMessage(path));
	}

	public FileConfiguration getConfiguration() {
		return configuration;
	}
	
}
