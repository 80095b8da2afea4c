/*
 * Sells drug items through signs, as a Bukkit listener using the plugin's messages configuration
 * and Vault economy. When a sign is written with "[DrugShop]" on its first line and a known drug
 * name on its second, all four lines are replaced from the "sign" string list of the messages
 * file. Right-clicking a sign whose first line equals the rendered first template line charges the
 * drug's price and gives one item of its material. The drug is read back from the third line, so
 * that template line must render to exactly the drug name.
 */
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

    /**
     * Each check returns early, so money is withdrawn only after permission, drug lookup and
     * balance all pass.
     */
    @EventHandler
    public void onSignRightClick(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Block block = event.getClickedBlock();

        if (block == null) return;

        if (block.getType() != Material.WALL_SIGN && block.getType() != Material.SIGN_POST) return;

        // The cast holds because only wall signs and sign posts reach this point.
        Sign sign = (Sign) block.getState();
        String[] lines = sign.getLines();

        if (!lines[0].equalsIgnoreCase(getSignLine(0, null))) return;

        Player player = event.getPlayer();

        if (!player.hasPermission("easydrugs.signs.use")) {
            plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.signNoPermissionUse");
            return;
        }

        // Colours are stripped because the template may colour the name, while the drug lookup
        // uses the plain name.
        String drugName = ChatColor.stripColor(lines[2]);
        Drug drug = plugin.getDrugsManager().getDrug(drugName);

        if (drug == null) {
            plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.drugDoesntExist");
            return;
        }

        Economy economy = plugin.getEconomy();

        // A balance exactly equal to the price passes, leaving the player at zero.
        if (economy.getBalance(player) < drug.getPrice()) {
            plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.noMoney");
            return;
        }

        economy.withdrawPlayer(player, drug.getPrice());
        // What a full inventory leaves over is dropped at the player's feet.
        for (ItemStack left : player.getInventory().addItem(new ItemStack(drug.getMaterial(), 1)).values())
            player.getWorld().dropItem(player.getLocation(), left);
        plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.buyedDrug");
    }

    /**
     * A refused sign is broken naturally, so it drops as an item instead of staying as plain text.
     */
    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        if (!event.getLine(0).equalsIgnoreCase("[DrugShop]")) return;

        if (!event.getPlayer().hasPermission("easydrugs.signs.place")) {
            plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.signNoPermissionPlace");
            event.getBlock().breakNaturally();
            return;
        }

        String drugName = event.getLine(1);
        Drug drug = plugin.getDrugsManager().getDrug(drugName);

        if (drug == null) {
            plugin.getMessagesConfiguration().sendMessage(event.getPlayer(), "drug.drugDoesntExist");
            event.getBlock().breakNaturally();
            return;
        }

        // The template list must hold at least four entries, because get(line) throws for a
        // missing index.
        for (int i = 0; i < 4; i++)
            event.setLine(i, getSignLine(i, drug));
    }

    private String getSignLine(int line, Drug drug) {
        String text = plugin.getMessagesConfiguration().getConfiguration().getStringList("sign").get(line);
        text = ChatColor.translateAlternateColorCodes('&', text);

        if (drug == null) return text;

        // Price 10 becomes "10.0" through Double.toString; replaceAll treats its replacement as a
        // regex replacement, so "$" or "\" in a drug name is not copied literally.
        text = text.replaceAll("%drug%", drug.getName()).replaceAll("%price%", Double.toString(drug.getPrice()));
        return text;
    }

}
