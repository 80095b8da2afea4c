// Stand-in for the Bukkit API: the world, where a dropped item is only printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

	public void dropItem(Location location, ItemStack item) {
		Bukkit.getServer().print("[dropped at " + location + "] " + item);
	}
}
