// Stand-in for the Bukkit API: a player wrote a sign; the lines set here are the sign's.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent {

	private final Block block;
	private final Player player;

	public SignChangeEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return block.getState().getLines()[index];
	}

	public void setLine(int index, String line) {
		block.getState().getLines()[index] = line;
	}
}
