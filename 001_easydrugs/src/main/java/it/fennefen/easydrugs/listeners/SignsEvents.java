package it.fennefen.easydrugs.listeners;

import it.fennefen.easydrugs.EasyDrugs;
import it.fennefen.easydrugs.objects.Drug;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SignsEvents implements Listener {

	private EasyDrugs plugin;
	
	public SignsEvents(EasyDrugs plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSignRightClick(PlayerInteractEvent event) {
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		
		Block block = event.getClickedBlock();
		if(block == null) {
			return;
		}
		
		if(block.getType() != Material.WALL_SIGN && block.getType() != Material.SIGN_POST) {
			return;
		}
		
		// The material check above guarantees that this block's state is a Sign.
		Sign sign = (Sign) block.getState();
		
		String[] lines = sign.getLines();
		
		if(!lines[0].equalsIgnoreCase(getSignLine(0, null)))  {
			return;
		}
		
		Player player = event.getPlayer();
		
		// Colour codes are stripped so the text can match the plain drug key, which getDrug
		// compares without regard to case.
		String drugName = ChatColor.stripColor(lines[2]);
		Drug drug = plugin.getDrugsManager().getDrug(drugName);
		if(drug == null) {
			
			plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.drugDoesntExist");
			
			return;
			
		}
		
		Economy economy = plugin.getEconomy();
		// A balance exactly equal to the price is enough to buy.
		if(economy.getBalance(player) < drug.getPrice()) {
			plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.noMoney");
			
			return;
		}
		
		economy.withdrawPlayer(player, drug.getPrice());
		
		// What a full inventory leaves over is dropped at the player's feet.
		for(ItemStack left : player.getInventory().addItem(new ItemStack(drug.getMaterial(), 1)).values()) {
			player.getWorld().dropItem(player.getLocation(), left);
		}
		
		plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.buyedDrug");

		
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		
		// Only signs headed by the shop tag, in any case, are handled. Other signs are left as
		// written.
		if(!event.getLine(0).equalsIgnoreCase("[DrugShop]"))  {
			return;
		}
		
		String drugName = event.getLine(1);
		
		Drug drug = plugin.getDrugsManager().getDrug(drugName);
		
		if(drug == null) {
			plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.drugDoesntExist");
			
			// Breaking the sign means an unknown drug name never leaves a half-made shop sign in
			// place.
			event.getBlock().breakNaturally();
			
			return;
		}
		
		for(int i = 0; i < 4; i++) {
			event.setLine(i, getSignLine(i, drug));
		}
		
	}
	
	/**
	 * Reads the given index from the "sign" string list and translates & colour codes. With a drug
	 * it also replaces %drug% and %price%; for example, a price of 50 shows as "50.0". The list
	 * needs at least four entries, because onSignChange asks for indexes 0 to 3.
	 */
	private String getSignLine(int line, Drug drug) {
		
		String text = plugin.getMessagesConfiguration().getConfiguration().getStringList("sign").get(line);
		text = ChatColor.translateAlternateColorCodes('&', text);
		
		if(drug == null) {
			return text;
		}
		
		text = text.replaceAll("%drug%", drug.getName())
				.replaceAll("%price%", Double.toString(drug.getPrice()));
		
		return text;
		
	}
}
