/*
 * Handles the easydrugs command. After a permission check, no arguments print credits and usage,
 * and "reload" re-reads the main config, the messages file and the drug list. Any other first
 * argument gets the unknown-command message. It always returns true, so Bukkit never prints the
 * command's usage text.
 */
package it.fennefen.easydrugs.commands;

import it.fennefen.easydrugs.EasyDrugs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DrugCommand implements CommandExecutor {

	private EasyDrugs plugin;
	
	public DrugCommand(EasyDrugs plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("easydrugs.command")) {
			plugin.getMessagesConfiguration().sendMessage(sender, "commands.noPermission");
			return true;
		}
		
		if(args.length == 0) {
			sender.sendMessage(ChatColor.GOLD + "EasyDrugs " + ChatColor.YELLOW+ " created by " + ChatColor.GOLD + " TobinMarsh");
			sender.sendMessage(ChatColor.GOLD + "Use: /ed reload for reload the plugin");
			return true;
		}
		
		// Upper-casing makes the subcommand case-insensitive, so "reload" and "Reload" both match.
		switch(args[0].toUpperCase()) {
		
			case "RELOAD":
				
				// The config is reloaded before reloadDrugs so the drug list is rebuilt from the
				// fresh file. Reloading messages also empties their cache.
				plugin.reloadConfig();
				plugin.getMessagesConfiguration().reload();
				plugin.getDrugsManager().reloadDrugs();
				plugin.getMessagesConfiguration().sendMessage(sender, "commands.reloaded");
				break;
				
			default:
				plugin.getMessagesConfiguration().sendMessage(sender, "commands.unknownCommand");
				break;
		}
		
		return true;
		}
	
	
	
}
