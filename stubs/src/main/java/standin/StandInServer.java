// Stand-in for the Minecraft server: loads one plugin, then plays one player's actions, one a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public final CommandSender console = new CommandSender("CONSOLE");
	private final Player steve = new Player("Steve");
	private final Economy economy = new Economy();
	private final RegisteredServiceProvider<Economy> economyProvider;
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final PrintStream out;
	private final File dataFolder;
	private Block sign;

	// Reads plugin.yml through the loader, registers its commands and enables its main class.
	public StandInServer(File folder, ClassLoader loader, boolean withEconomy, PrintStream out) throws Exception {
		this.out = out;
		this.economyProvider = withEconomy ? new RegisteredServiceProvider<>(economy) : null;
		Bukkit.setServer(this);
		ConfigurationSection description = new ConfigurationSection(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
		dataFolder = new File(folder, "plugins/" + description.getString("name"));
		ConfigurationSection commandsSection = description.getConfigurationSection("commands");
		for(String name : commandsSection.getKeys(false)) {
			Command command = new Command();
			commands.put(name, command);
			for(String alias : commandsSection.getStringList(name + ".aliases")) {
				commands.put(alias, command);
			}
		}
		((JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[args.length - 1]).toURI().toURL();
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		StandInServer server = new StandInServer(new File("."), new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()),
				!args[0].equals("--no-economy"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			out.println("> " + line);
			try {
				server.act(line);
			} catch(RuntimeException e) {
				e.printStackTrace(out);
			}
		}
	}

	public void act(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch(words[0]) {
			case "grant":
				steve.getPermissions().add(rest);
				break;
			case "revoke":
				steve.getPermissions().remove(rest);
				break;
			case "hold":
				String[] stack = rest.split(" ");
				steve.setItemInHand(new ItemStack(Material.valueOf(stack[0]), Integer.parseInt(stack[1])));
				break;
			case "full":
				steve.setFull(true);
				break;
			case "money":
				economy.depositPlayer(steve, Double.parseDouble(rest));
				break;
			case "use":
				callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null));
				break;
			case "sign":
				sign = new Block(Material.SIGN_POST);
				String[] lines = sign.getState().getLines();
				System.arraycopy((rest + "|||").split("\\|", -1), 0, lines, 0, 4);
				callEvent(new SignChangeEvent(sign, steve));
				print("[sign] " + (sign.isBroken() ? "broke" : String.join("|", lines)));
				break;
			case "click":
				if(sign == null || sign.isBroken()) {
					print("There is no sign to click.");
				} else {
					callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign));
				}
				break;
			case "console":
				dispatchCommand(console, rest);
				break;
			default:
				if(line.startsWith("/")) {
					dispatchCommand(steve, line.substring(1));
				} else {
					print("No such action: " + line);
				}
		}
	}

	// Runs a command of the plugin through its executor; any other command is only printed.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			print("[" + sender.getName() + " runs] " + commandLine);
			// Bukkit's dispatchCommand returns false for an unknown command; this returns true.
			return true;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Reads only public methods and ignores the plugin, where Bukkit also registers non-public
		// handlers.
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	private void callEvent(Object event) {
		handlers.forEach((method, listener) -> {
			// Runs matching handlers in registration order; Bukkit orders them by EventPriority.
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch(ReflectiveOperationException e) {
					// Bukkit logs a failing handler and goes on; here the failure reaches the
					// caller.
					throw new RuntimeException(e);
				}
			}
		});
	}

	public StandInServer getServicesManager() {
		return this;
	}

	/**
	 * Ignores the class asked for and returns the Economy provider, null when built without
	 * economy.
	 */
	public RegisteredServiceProvider<Economy> getRegistration(Class<Economy> service) {
		return economyProvider;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void print(String text) {
		out.println(text);
	}
}
