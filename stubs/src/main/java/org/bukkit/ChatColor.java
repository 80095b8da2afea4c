// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public final class ChatColor {

	/**
	 * Bukkit's colours are ChatColor enum constants, not Strings.
	 */
	public static final String GOLD = "\u00A76";
	public static final String YELLOW = "\u00A7e";

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7[0-9a-fk-orA-FK-OR]", "");
	}
}
