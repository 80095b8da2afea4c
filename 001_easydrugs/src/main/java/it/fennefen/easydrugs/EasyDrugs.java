/*
 * Starts the plugin. On enable it writes the default config, builds the drug list and the message
 * store, then registers the DrugEvents listener and the command handler. The sign shop listener is
 * registered only when Vault returns an Economy provider, so purchases never run without an
 * economy. Other classes reach the shared managers through the static instance or the getters.
 */
package it.fennefen.easydrugs;

import it.fennefen.easydrugs.commands.DrugCommand;
import it.fennefen.easydrugs.listeners.DrugEvents;
import it.fennefen.easydrugs.listeners.SignsEvents;
import it.fennefen.easydrugs.managers.DrugsManager;
import it.fennefen.easydrugs.objects.MessagesConfiguration;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyDrugs extends JavaPlugin {
	
	/**
	 * Set first in onEnable so that Drug and other classes can reach the plugin statically. It is
	 * null until the plugin is enabled.
	 */
	private static EasyDrugs instance;
	
	private DrugsManager drugsManager;
	private MessagesConfiguration messagesConfiguration;
	private Economy economy;

	@Override
	public void onEnable() {
		instance  = this;
		// Must run before DrugsManager is built, because its constructor reads the "drugs" section
		// of this config.
		saveDefaultConfig();
		
		drugsManager = new DrugsManager(this);
		
		messagesConfiguration = new MessagesConfiguration("messages", this);
		
		Bukkit.getPluginManager().registerEvents(new DrugEvents(this), this);
		getCommand("easydrugs").setExecutor(new DrugCommand(this));
		
		// Without a provider, or with a null provider, economy stays null and the shop listener is
		// not registered. The rest of the plugin stays enabled.
		RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
	    if (economyProvider != null) {
	      economy = economyProvider.getProvider();
	      if(economy == null) {
	    	  getLogger().info("Disabled DrugShop because it requires Vault and an Economy plugin");
	      } else {
	    	  Bukkit.getPluginManager().registerEvents(new SignsEvents(this), this);
	      }
	    } else {
	    	getLogger().info("Disabled DrugShop because it requires Vault and an Economy plugin");
	    }
		
		getLogger().info("EasyDrugs enabled, created by TobinMarsh");	
	}
	
	
	public static EasyDrugs getInstance() {
		return instance;
	}
	
	public DrugsManager getDrugsManager() {
		return drugsManager;
	}
	
	public MessagesConfiguration getMessagesConfiguration() {
		return messagesConfiguration;
	}
	
	public Economy getEconomy() {
		return economy;
	}

}
