// Stand-in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Team> teams = new HashMap<>();

	public Team registerNewTeam(String name) {
		Team team = new Team();
		if (teams.putIfAbsent(name, team) != null) {
			throw new IllegalArgumentException(name);
		}
		return team;
	}

	/**
	 * Bukkit's Scoreboard has no such method.
	 */
	public String show(String entry) {
		for (Team team : teams.values()) {
			if (team.entries.contains(entry)) {
				return team.prefix + entry;
			}
		}
		return entry;
	}
}
