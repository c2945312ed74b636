// Stand-in for Bukkit's Team.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	private final String name;
	final Set<String> entries = new HashSet<>();
	String prefix = "";

	Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void addPlayer(Player player) {
		entries.add(player.getName());
	}
}
