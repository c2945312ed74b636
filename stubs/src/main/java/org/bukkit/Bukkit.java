// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Collection;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Map<String, Player> players;
	static PluginManager pluginManager;
	static BukkitScheduler scheduler;

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * A new manager on every call; real Bukkit returns the server's one manager.
	 */
	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}
}
