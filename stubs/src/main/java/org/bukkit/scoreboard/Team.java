// Stand-in for Bukkit's Team.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	final Set<String> entries = new HashSet<>();
	String prefix = "";

	/**
	 * Accepts null; Bukkit rejects it.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void addPlayer(Player player) {
		entries.add(player.getName());
	}
}
