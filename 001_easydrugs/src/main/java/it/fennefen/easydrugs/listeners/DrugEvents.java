/*
 * Turns a right click, in the air or on a block, with a drug's material in hand into taking that
 * drug, passing the player to the drug's executeEffect.
 */
package it.fennefen.easydrugs.listeners;

import it.fennefen.easydrugs.EasyDrugs;
import it.fennefen.easydrugs.objects.Drug;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class DrugEvents implements Listener {

	private EasyDrugs plugin;
	
	public DrugEvents(EasyDrugs plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDrugUse(PlayerInteractEvent event) {
		if(event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		
		ItemStack item = event.getItem();
		if(item == null) {
			return;
		}
		
		// Drugs are looked up by material alone, so nothing else about the held item matters; a
		// null result ends the handler.
		Drug drug = plugin.getDrugsManager().getDrug(item.getType());
		if(drug == null) {
			return;
		}
		
		// One item is taken only when the drug's effects have run.
		if(drug.executeEffect(event.getPlayer())) {
			event.getPlayer().getInventory().removeItem(new ItemStack(item.getType(), 1));
		}
		
	}
}
