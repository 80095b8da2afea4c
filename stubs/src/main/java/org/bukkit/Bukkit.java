// Stand-in for the Bukkit API: hands the plugin's calls to the stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;

import standin.StandInServer;

public final class Bukkit {

	private static StandInServer server;

	public static void setServer(StandInServer server) {
		Bukkit.server = server;
	}

	public static StandInServer getServer() {
		return server;
	}

	public static StandInServer getPluginManager() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
}
