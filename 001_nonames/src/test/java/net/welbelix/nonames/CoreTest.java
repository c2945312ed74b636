/*
 * Drives the plug-in through the stub server: run writes the config file, feeds scripted lines on
 * standard input, runs Server.main until the input ends and returns everything printed, which each
 * test compares with an exact transcript. Every script begins with Al joining with
 * randomize.allow, so Al may use /randomize and later players may not.
 */
package net.welbelix.nonames;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class CoreTest {
	static final Path CONFIG = Path.of("plugins/NoNames/config.yml");

	static String run(String config, String lines) throws Exception {
		// Both Core setters are called with false before each start, so a run does not begin from
		// whatever an earlier test left.
		Core.setRandomized(false);
		Core.setActive(false);
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, config);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		System.setIn(new ByteArrayInputStream(("join Al randomize.allow\n" + lines).getBytes()));
		Server.main(null);
		// UTF-8 matches the stream Server.main wraps around System.out, so the two-byte § decodes
		// intact.
		return printed.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultsKeepingValues() throws Exception {
		run("Config:\n  active: false\n", "");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(CONFIG.toFile());
		// getKeys(true) also lists nested keys, so every key of the bundled config.yml must be
		// saved while the given false survives.
		assertEquals(JavaPlugin.read("config.yml").getKeys(true), saved.getKeys(true));
		assertFalse(saved.getBoolean("Config.active"));
	}

	@Test
	public void randomizeScramblesAllAfterTwentyTicks() throws Exception {
		// Only the view after 20 ticks is checked; the second /randomize gets a refusal instead of
		// a second scramble.
		assertEquals("[Al] §aHidden.\nAl sees: §kAl §kBo\nBo sees: §kAl §kBo\n[Al] §cHidden already.\n",
				run("", "join Bo\nAl /randomize\ntick 20\nlist\nAl /randomize\n"));
	}

	@Test
	public void offShowsNamesAgain() throws Exception {
		assertEquals("[Al] §cNot hidden.\n[Al] §aHidden.\n[Al] §aShown.\nAl sees: Al\n",
				run("", "Al /randomize off\nAl /randomize\ntick 20\nAl /randomize off\nlist\n"));
	}

	@Test
	public void refusesWithoutPermission() throws Exception {
		assertEquals("[Bo] §cNo permission.\n", run("", "join Bo\nBo /randomize\n"));
	}

	@Test
	public void inactiveRefusesAndLeavesChat() throws Exception {
		// With the plug-in inactive, the chat line shows plain Al, without the §r seen in
		// chatNamesFollow.
		assertEquals("[Al] §cNot active.\n<Al> hi\n",
				run("Config:\n  active: false\n", "Al /randomize\nAl hi\n"));
	}

	@Test
	public void otherArgumentGetsUsageAndConsoleNothing() throws Exception {
		// The usage is plugin.yml's usage with <command> replaced; the bare /randomize runs as
		// console and must print nothing.
		assertEquals("[Al] /randomize [off]\n", run("", "Al /randomize x\n/randomize\n"));
	}

	@Test
	public void joinWhileScrambledIsScrambled() throws Exception {
		assertEquals("[Al] §aHidden.\nAl sees: §kAl §kBo\nBo sees: §kAl §kBo\n",
				run("", "Al /randomize\ntick 20\njoin Bo\ntick 20\nlist\n"));
	}

	@Test
	public void chatNamesFollow() throws Exception {
		assertEquals("<§rAl> a\n[Al] §aHidden.\n<§kAl§r> b\n",
				run("", "Al a\nAl /randomize\nAl b\n"));
	}
}
