// The stand-in server: enables the plug-in that plugin.yml names, then plays the typed lines.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Real Bukkit declares Server as an interface without main; here main replays input lines: join
 * with name and permissions, tick with a count, list printing each viewer's scoreboard, slash
 * commands, and chat.
 */
public class Server {
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		Bukkit.players = new LinkedHashMap<>();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.read("plugin.yml").getString("main"))
				.getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			Player player = Bukkit.players.get(words[0]);
			String text = player == null ? line : line.substring(words[0].length() + 1);
			if (words[0].equals("join")) {
				player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				Bukkit.players.put(words[1], player);
				Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("tick")) {
				Bukkit.scheduler.tick(Long.parseLong(words[1]));
			} else if (words[0].equals("list")) {
				for (Player viewer : Bukkit.getOnlinePlayers()) {
					String seen = viewer.getName() + " sees:";
					for (Player shown : Bukkit.getOnlinePlayers()) {
						seen += " " + viewer.getScoreboard().show(shown.getName());
					}
					System.out.println(seen);
				}
			} else if (text.startsWith("/")) {
				String[] command = text.substring(1).split(" ");
				CommandSender sender = player == null ? message -> System.out.println("[console] " + message) : player;
				plugin.getCommand(command[0]).execute(sender, command[0], Arrays.copyOfRange(command, 1, command.length));
			} else {
				Bukkit.pluginManager.callEvent(new AsyncPlayerChatEvent(player));
				System.out.println("<" + player.getDisplayName() + "> " + text);
			}
		}
	}
}
