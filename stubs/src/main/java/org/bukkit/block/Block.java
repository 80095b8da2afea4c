// Stand-in for the Bukkit API: a placed block, here always a sign.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;
	private final Sign state = new Sign();
	private boolean broken;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public Sign getState() {
		return state;
	}

	public void breakNaturally() {
		broken = true;
	}

	public boolean isBroken() {
		return broken;
	}
}
