/*
 * Each test starts a StandInServer in its own temporary folder, feeds it one-line actions and
 * compares the exact text printed, including colour codes and line order. start builds a new
 * server, which enables the plugin again over the files that earlier steps left behind. run
 * empties the shared output buffer after reading it, so each assertion sees only the output of its
 * own actions.
 */
package it.fennefen.easydrugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Enables the plugin on the class path through the stand-in server and plays Steve's actions.
 */
public class EasyDrugsTest {

	/**
	 * JUnit gives each test method a new empty folder, so the plugin's files never carry over
	 * between tests.
	 */
	@TempDir
	File folder;
	
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	
	private String start(boolean economy) throws Exception {
		server = new StandInServer(folder, getClass().getClassLoader(), economy, new PrintStream(out, true, StandardCharsets.UTF_8));
		return run();
	}
	
	/**
	 * Returns what the server printed since the last call.
	 */
	private String run(String... actions) {
		for(String action : actions) {
			server.act(action);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		// Without the reset, the next call would return this output again ahead of its own.
		out.reset();
		return printed;
	}
	
	private Path file(String name) {
		return folder.toPath().resolve("plugins/EasyDrugs/" + name);
	}
	
	@Test
	public void enableWritesFilesAndLoadsDrugs() throws Exception {
		String log = start(true);
		assertTrue(log.contains("Loaded drug Sugar\n") && log.contains("Loaded drug Mushroom\n") && log.contains("EasyDrugs enabled"), log);
		assertTrue(Files.exists(file("config.yml")));
		String messages = Files.readString(file("messages.yml"));
		assertTrue(messages.contains("buyedDrug") && messages.contains("signNoPermissionPlace") && messages.contains("signNoPermissionUse"), messages);
		
		// Leaves a single custom key; after the next start it must still read Mine while the sign
		// keys come back, so existing values are kept and missing ones added.
		Files.writeString(file("messages.yml"), "commands:\n  reloaded: Mine\n");
		start(true);
		messages = Files.readString(file("messages.yml"));
		assertTrue(messages.contains("reloaded: Mine") && messages.contains("signNoPermissionPlace") && messages.contains("signNoPermissionUse"), messages);
	}
	
	@Test
	public void withoutEconomySignsStayAsWritten() throws Exception {
		assertTrue(start(false).contains("Disabled DrugShop"));
		// The action splits on | and pads to four lines, so [DrugShop]|Sugar prints as
		// [DrugShop]|Sugar|| when the plugin leaves the sign alone.
		assertEquals("[sign] [DrugShop]|Sugar||\n", run("grant easydrugs.signs.place", "sign [DrugShop]|Sugar"));
	}
	
	@Test
	public void command() throws Exception {
		start(true);
		assertEquals("[to Steve] \u00A7cYou don't have the permission.\n", run("/ed reload"));
		run("grant easydrugs.command");
		assertEquals("[to Steve] \u00A76EasyDrugs \u00A7e created by \u00A76 TobinMarsh\n[to Steve] \u00A76Use: /ed reload for reload the plugin\n", run("/easydrugs"));
		assertEquals("[to Steve] \u00A7cUnknown command, use /ed reload\n", run("/ed other"));
		
		// The two-space indent nests Pill inside the file's last section, and the reload has to
		// pick it up.
		Files.writeString(file("config.yml"), "  Pill:\n    material: SUGAR\n", StandardOpenOption.APPEND);
		String reload = run("/ed reload");
		assertTrue(reload.contains("Loaded drug Pill\n") && reload.endsWith("[to Steve] \u00A7aEasyDrugs reloaded.\n"), reload);
	}
	
	@Test
	public void takingADrug() throws Exception {
		start(true);
		run("hold SUGAR 3");
		assertEquals("[to Steve] \u00A7cYou don't have the permission for this drug.\n", run("use"));
		run("grant easydrugs.drug.Sugar");
		// Sugar gives SPEED amplifier 1 for 600 ticks, greets Steve by name, then removes one of
		// the three held.
		assertEquals("[Steve effect] SPEED amplifier 1 for 600 ticks\n[to Steve] \u00A7aYou feel fast, Steve! \n[Steve loses] 1 SUGAR\n", run("use"));
		assertEquals("[to Steve] \u00A7cYou must wait before taking this drug again.\n", run("use"));
		run("grant easydrugs.bypassTimer");
		assertTrue(run("use").endsWith("[Steve loses] 1 SUGAR\n"));
		
		run("hold RED_MUSHROOM 1", "grant easydrugs.drug.Mushroom");
		// The console's command is unknown to StandInServer, so dispatchCommand only prints it, as
		// it does Steve's.
		assertEquals("[CONSOLE runs] say Steve ate a strange mushroom \n[Steve runs] me sees colours \n[Steve loses] 1 RED_MUSHROOM\n", run("use"));
		
		Files.writeString(file("config.yml"), "drugs:\n  Clock:\n    material: SUGAR\n    effects: ['MESSAGE: at 12:30', 'nothing']\n");
		start(true);
		// The colon inside 12:30 stays in the message, the unknown effect is logged, and the sugar
		// is still removed.
		assertEquals("[to Steve] at 12:30 \n[EasyDrugs] An effect isn't reconized in Clock drug, please check the configuration file\n[Steve loses] 1 SUGAR\n",
				run("grant easydrugs.drug.Clock", "hold SUGAR 1", "use"));
	}
	
	@Test
	public void placingAShopSign() throws Exception {
		start(true);
		assertEquals("[to Steve] \u00A7cYou don't have the permission for place this sign.\n[sign] broke\n", run("sign [DrugShop]|Sugar"));
		run("grant easydrugs.signs.place");
		assertEquals("[to Steve] \u00A7cThis drug doesn't exist.\n[sign] broke\n", run("sign [DrugShop]|Nothing"));
		// Lowercase sugar still matches, and all four lines are rewritten with colours and the
		// 10.0 price.
		assertEquals("[sign] \u00A71[DrugShop]|\u00A70Buy|\u00A72Sugar|\u00A7010.0$\n", run("sign [DrugShop]|sugar"));
	}
	
	@Test
	public void buyingAtASign() throws Exception {
		start(true);
		// 9.5 stays 0.5 short of the 10.0 price until the money 0.5 below.
		run("grant easydrugs.signs.place", "sign [DrugShop]|Sugar", "money 9.5");
		assertEquals("[to Steve] \u00A7cYou don't have the permission for use this sign.\n", run("click"));
		run("grant easydrugs.signs.use");
		assertEquals("[to Steve] \u00A7cYou don't have enough money.\n", run("click"));
		run("money 0.5");
		assertEquals("[Steve balance] 10.0 -> 0.0\n[Steve gets] 1 SUGAR\n[to Steve] \u00A7aYou bought the drug.\n", run("click"));
		// A sign post in hand holds no sugar, and full makes addItem hand the item back, so the
		// sugar bought is dropped at Steve's location.
		run("money 10", "hold SIGN_POST 1", "full");
		assertEquals("[Steve balance] 10.0 -> 0.0\n[dropped at Steve] 1 SUGAR\n[to Steve] \u00A7aYou bought the drug.\n", run("click"));
	}
	
	@Test
	public void misspeltMaterialIsLogged() throws Exception {
		Files.createDirectories(file(""));
		// SUGR is no Material, so Bad must be reported while Sugar, after it, still loads and
		// works.
		Files.writeString(file("config.yml"), "drugs:\n  Bad:\n    material: SUGR\n  Sugar:\n    material: SUGAR\n    effects: ['MESSAGE: ok']\n");
		String log = start(true);
		assertTrue(log.contains("There is an error in configuration file for the drug: Bad, please check the material.") && log.contains("EasyDrugs enabled"), log);
		assertEquals("[to Steve] ok \n[Steve loses] 1 SUGAR\n", run("grant easydrugs.drug.Sugar", "hold SUGAR 1", "use"));
	}
}
