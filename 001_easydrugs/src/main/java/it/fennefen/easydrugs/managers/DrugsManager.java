/*
 * Holds the drugs loaded from the "drugs" section of the main config, one Drug per key, and finds
 * them by material or by name with a linear search. reloadDrugs empties and refills the same list,
 * so callers holding the list see the new contents.
 */
package it.fennefen.easydrugs.managers;

import it.fennefen.easydrugs.EasyDrugs;
import it.fennefen.easydrugs.objects.Drug;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class DrugsManager {

	private EasyDrugs plugin;
	
	private List<Drug> drugs;
	
	
	public DrugsManager(EasyDrugs plugin) {
		this.plugin = plugin;
		this.drugs = new ArrayList<>();
		
		reloadDrugs();
	}
	
	public void reloadDrugs() {
		// Clearing first means a reload never keeps drugs that were removed from the config.
		this.drugs.clear();
		
		ConfigurationSection drugsSection = plugin.getConfig().getConfigurationSection("drugs");
		// getKeys(false) returns only direct children, so each key is one drug and its nested
		// fields are passed to Drug.
		for(String key : drugsSection.getKeys(false)) {
			ConfigurationSection section = drugsSection.getConfigurationSection(key);
			
			drugs.add(new Drug(key, section));
			
			plugin.getLogger().info("Loaded drug " + key);
			
		}
		
	}
	
	/**
	 * Returns the first drug with this material, or null. If two drugs share a material, the one
	 * whose key comes first in the config wins.
	 */
	public Drug getDrug(Material material) {
		
		for(Drug drug : drugs) {
			
			if(drug.getMaterial() == material) {
				return drug;
			}
		}
		
		return null;
	}
	
	/**
	 * Matches the config key without regard to case and returns null when nothing matches.
	 */
	public Drug getDrug(String name) {
		for(Drug drug : drugs) {
			
			if(drug.getName().equalsIgnoreCase(name)) {
				return drug;
			}
		}
		
		return null;
	}
	
	public List<Drug> getDrugs(){
		return drugs;
	}
}
