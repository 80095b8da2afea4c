// Stand-in for the Bukkit API: the potion effect types that config.yml names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED;

	public static PotionEffectType getByName(String name) {
		for(PotionEffectType type : values()) {
			if(type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
