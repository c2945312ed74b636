// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.FileConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	private final YamlConfiguration description = read("plugin.yml");
	private final File configFile = new File("plugins/" + description.getString("name"), "config.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public static YamlConfiguration read(String resource) {
		return YamlConfiguration.loadConfiguration(
				new InputStreamReader(JavaPlugin.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8));
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
			config.setDefaults(read("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Rethrows, where Bukkit logs the failure and carries on.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any name gets a command; Bukkit gives null for names plugin.yml lacks.
	 */
	public Command getCommand(String name) {
		return commands.computeIfAbsent(name, n -> new Command(n, description.getString("commands." + n + ".usage")));
	}
}
