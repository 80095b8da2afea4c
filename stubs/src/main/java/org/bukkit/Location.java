// Stand-in for the Bukkit API: a place, known by who stands there.
package org.bukkit;

public class Location {

	private final String name;

	public Location(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
