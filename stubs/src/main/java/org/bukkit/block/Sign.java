// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Sign {

	private final String[] lines = {"", "", "", ""};

	public String[] getLines() {
		return lines;
	}
}
