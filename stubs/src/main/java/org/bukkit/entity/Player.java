// Stand-in for the Bukkit API: a player, whose inventory is the stack in hand.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {

	private final UUID uniqueId = UUID.randomUUID();
	private final Set<String> permissions = new HashSet<>();
	private ItemStack itemInHand;
	private boolean full;

	public Player(String name) {
		super(name);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Bukkit also counts operator status and permission defaults.
		return permissions.contains(permission);
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Player getInventory() {
		return this;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	// Items beside the one in hand are only printed; a full inventory hands the item back.
	public HashMap<Integer, ItemStack> addItem(ItemStack item) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		if(full) {
			left.put(0, item);
			return left;
		}
		Bukkit.getServer().print("[" + getName() + " gets] " + item);
		if(itemInHand == null) {
			itemInHand = item;
		} else if(itemInHand.getType() == item.getType()) {
			itemInHand.setAmount(itemInHand.getAmount() + item.getAmount());
		}
		return left;
	}

	/**
	 * Takes from the hand whatever the type; Bukkit's removeItem searches the inventory and
	 * returns what it couldn't remove.
	 */
	public void removeItem(ItemStack item) {
		Bukkit.getServer().print("[" + getName() + " loses] " + item);
		itemInHand.setAmount(itemInHand.getAmount() - item.getAmount());
		if(itemInHand.getAmount() <= 0) {
			itemInHand = null;
		}
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		return new Location(getName());
	}

	public void addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().print("[" + getName() + " effect] " + effect);
	}
}
