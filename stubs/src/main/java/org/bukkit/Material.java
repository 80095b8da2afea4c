// Stand-in for the Bukkit API: the materials that the plugin and its config.yml name.
package org.bukkit;

public enum Material {
	SUGAR, RED_MUSHROOM, SIGN_POST, WALL_SIGN;

	public static Material getMaterial(String name) {
		for(Material material : values()) {
			if(material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
