/*
 * Loads a YAML messages file from the plugin data folder, copying the bundled default only when it
 * is absent because saveResource is called with false. getMessage translates "&" colour codes, so
 * "&cNo" becomes a red "No", and caches the result per path. Reloading, or adding missing keys,
 * clears that cache. The constructor must create the map before reload clears it, and reload must
 * run before updateConfig reads the configuration.
 */
package it.fennefen.easydrugs.objects;

import it.fennefen.easydrugs.EasyDrugs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesConfiguration {

    private File file;
    private FileConfiguration configuration;
    private HashMap<String, String> messages;

    public MessagesConfiguration(String fileName, EasyDrugs plugin) {
        file = new File(plugin.getDataFolder(), fileName + ".yml");
        messages = new HashMap<>();

        plugin.saveResource(fileName + ".yml", false);

        reload();
        updateConfig();
    }

    /**
     * Adds keys that older files lack. It saves only when at least one key was added.
     */
    public void updateConfig() {
        boolean updated = false;

        if (configuration.getString("drug.signNoPermissionPlace") == null) {
            configuration.set("drug.signNoPermissionPlace", "&cYou don't have the permission for place this sign.");
            updated = true;
        }

        if (configuration.getString("drug.signNoPermissionUse") == null) {
            configuration.set("drug.signNoPermissionUse", "&cYou don't have the permission for use this sign.");
            updated = true;
        }

        // The cache is cleared so that lookups made afterwards translate the newly set defaults.
        if (updated) {
            save();
            messages.clear();
        }
    }

    public void reload() {
        configuration = YamlConfiguration.loadConfiguration(file);
        messages.clear();
    }

    /**
     * An IOException is only printed, so callers cannot tell whether the file was written.
     */
    public void save() {
        try {
            configuration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached entry stays in use until reload or updateConfig clears the map, even if the
     * configuration is changed through getConfiguration.
     */
    public String getMessage(String path) {
        if (messages.containsKey(path))
            return messages.get(path);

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
