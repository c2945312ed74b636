/*
 * Runs the plug-in on the stub server against scripted lines and compares the printed output with
 * exact transcripts: defaults written into a partial config, /randomize scrambling every view
 * without waiting for ticks, both refusals, and a join alone scrambling everyone. Al always joins
 * first with randomize.allow.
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
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, config);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		System.setIn(new ByteArrayInputStream(("join Al randomize.allow\n" + lines).getBytes()));
		Server.main(null);
		return printed.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultsKeepingValues() throws Exception {
		run("Config:\n  active: false\n", "");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(CONFIG.toFile());
		assertEquals(JavaPlugin.read("config.yml").getKeys(true), saved.getKeys(true));
		assertFalse(saved.getBoolean("Config.active"));
	}

	@Test
	public void randomizeScramblesEachOwnBoardAtOnce() throws Exception {
		// list follows /randomize with no tick line, so the §k prefixes must already be in place.
		assertEquals("[Al] §aHidden.\nAl sees: §kAl §kBo\nBo sees: §kAl §kBo\n",
				run("", "join Bo\nAl /randomize\nlist\n"));
	}

	@Test
	public void refusals() throws Exception {
		assertEquals("[Bo] §cNo permission.\n", run("", "join Bo\nBo /randomize\n"));
		// A second run within the same test, with active set to false.
		assertEquals("[Al] §cNot active.\n",
				run("Config:\n  active: false\n", "Al /randomize\n"));
	}

	@Test
	public void joinRescramblesEveryone() throws Exception {
		// No /randomize is typed, yet both views must show §k after Bo joins.
		assertEquals("Al sees: §kAl §kBo\nBo sees: §kAl §kBo\n", run("", "join Bo\nlist\n"));
	}
}
