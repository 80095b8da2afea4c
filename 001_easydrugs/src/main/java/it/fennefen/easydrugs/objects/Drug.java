/*
 * One configured drug: its key, item material, price, cooldown and list of effect lines.
 * executeEffect checks the per-drug permission and the per-player cooldown, runs each effect line
 * in order, then records the time of use. Cooldowns live only in memory, keyed by player UUID. A
 * reload builds new Drug objects, which resets them.
 */
package it.fennefen.easydrugs.objects;

import it.fennefen.easydrugs.EasyDrugs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Drug {

	private String name;
	private Material material;
	private int timeTimer;
	private double price;
	private List<String> effects;
	
	/**
	 * Time of last use in epoch milliseconds for each player UUID. Entries are only added or
	 * overwritten.
	 */
	private HashMap<UUID, Long> timers;
	
	public Drug(String name, ConfigurationSection section) {
		this.name = name;
		// Needs the exact Material enum name. An unknown name leaves material null and only logs a
		// warning.
		this.material = Material.getMaterial(section.getString("material"));
		if(material == null) {
			 EasyDrugs.getInstance().getLogger().info("There is an error in configuration file for the drug: " +  name  + ", please check the material.");
		 }
		this.price = section.getDouble("price");
		// Converts seconds in the config to milliseconds; for example, timer 30 gives 30000. A
		// missing key gives 0, which means no cooldown.
		this.timeTimer = section.getInt("timer") * 1000;
		this.effects = section.getStringList("effects");
		this.timers = new HashMap<>();
	}
	
	public boolean executeEffect(Player player) {
		if(!player.hasPermission("easydrugs.drug." + name)) {
			EasyDrugs.getInstance().getMessagesConfiguration().sendMessage(player, "drug.noPermission");
			return false;
		}
		
		// Holders of the bypass permission skip the cooldown check, but their time of use is still
		// recorded below.
		if(!canExecuteEffect(player.getUniqueId()) && !player.hasPermission("easydrugs.bypassTimer")) {
			EasyDrugs.getInstance().getMessagesConfiguration().sendMessage(player, "drug.timer");
			return false;
		}
		
		for(String effect : effects) {
			
			// A limit of 2 splits only at the first colon, so later colons stay inside the
			// arguments. For example, "MESSAGE: &aHi %player%" gives type "MESSAGE"; splitting the
			// rest on spaces gives "", "&aHi" and "%player%".
			String[] parts = effect.split(":", 2);
			String type = parts[0];
			String[] data = (parts.length > 1 ? parts[1] : "").split(" ");
			
			// drop the first token (the empty part after the colon)
			data = Arrays.copyOfRange(data, 1, data.length);
			
			// The type is matched without regard to case. Unknown types are logged and skipped,
			// and the loop moves on to the next effect.
			switch(type.toUpperCase()) {
				case "CONSOLE-COMMAND":
					
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getParsedString(data, player.getName()));
					break;
					
				case "PLAYER-COMMAND":
					
					Bukkit.dispatchCommand(player, getParsedString(data, player.getName()));
					break;
					
				case "MESSAGE":
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getParsedString(data, player.getName())));
					break;
					
				case "POTION-EFFECT":
					
					player.addPotionEffect(parseEffect(data));
					break;
					
					default:
						EasyDrugs.getInstance().getLogger().info("An effect isn't reconized in " + this.name + " drug, please check the configuration file");
						break;
				
			}
		}
		
		// The time is recorded only after every effect has run, and only on the path that returns
		// true.
		timers.put(player.getUniqueId(), System.currentTimeMillis());
		return true;
	}
	
	/**
	 * Joins the tokens with single spaces, leaving a trailing space, and replaces every %player%
	 * with the name. For example, ["give","%player%","stone"] for Alex gives "give Alex stone ".
	 */
	private String getParsedString(String[] data, String playerName) {
		StringBuilder builder = new StringBuilder();
		for(String s : data) {
			builder.append(s).append(" ");
		}
		
		return builder.toString().replaceAll("%player%", playerName);
	}
	
	/**
	 * Expects three tokens: effect name, amplifier and seconds. Seconds become ticks at 20 per
	 * second, so "SPEED 1 10" gives Speed with amplifier 1 for 200 ticks.
	 */
	private PotionEffect parseEffect(String[] data) {

		PotionEffectType type = PotionEffectType.getByName(data[0]);
		int level = Integer.parseInt(data[1]);
		int seconds = Integer.parseInt(data[2]);
		
		return new PotionEffect(type, 20 * seconds, level);
		
	}
	
	/**
	 * True when the player has no recorded use, or when at least timeTimer milliseconds have
	 * passed. For example, with 30000 and a use 10000 ms ago, it returns false.
	 */
	private boolean canExecuteEffect(UUID uuid) {
		if(!timers.containsKey(uuid)) {
			return true;
		}
		
		long time = timers.get(uuid);
		if(System.currentTimeMillis() - time < timeTimer) {
			return false;
		}
		
		return true;
		
	}

	public String getName() {
		return name;
	}

	public Material getMaterial() {
		return material;
	}

	public int getTimeTimer() {
		return timeTimer;
	}

	public double getPrice() {
		return price;
	}
	
	public List<String> getEffects(){
		return this.effects;
	}
	
}
