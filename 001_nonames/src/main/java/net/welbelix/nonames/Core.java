/*
 * Bukkit plugin that toggles a scrambled-name mode for online players. The /randomize command
 * checks a permission and the Config.active flag, then flips two static flags and adds or clears a
 * "§k" team prefix on a fresh scoreboard. Join and chat handlers reapply whatever those flags
 * currently say. Every player message is a config string with '&' color codes translated. The
 * prefix helpers read isRandomized, so the command must call them before it changes that flag.
 */
package net.welbelix.nonames;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Core extends JavaPlugin implements CommandExecutor, Listener{
	
	private static boolean isRandomized = false;
	
	private static boolean isActive;
	
	/**
	 * Config defaults are copied before anything else calls getConfig.
	 */
	public void onEnable(){
		loadConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		
		getCommand("randomize").setExecutor(this);
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command,
			String label, String args[]) {
		// Non-players get true, so Bukkit shows them no usage text.
		if(!(sender instanceof Player)) return true;
		Player p = (Player)sender;
		if(command.getName().equalsIgnoreCase("randomize")){
			if(!p.hasPermission("randomize.allow")){
				String msg = this.getConfig().getString("Config.message_insufficient_permissions");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return true;
			}
			if(args.length == 0){
				if(this.getConfig().getBoolean("Config.active")){
					if(!isRandomized()){
						// setPrefix only schedules its first branch while the flag is still false,
						// so it has to run before setRandomized(true).
						setPrefix();
						String msg = this.getConfig().getString("Config.message_randomized");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						setRandomized(true);
						setActive(true);
						return true;
					} else {
						String msg = this.getConfig().getString("Config.message_is_randomized");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						return true;
					}
				} else {
					String msg = this.getConfig().getString("Config.not_active_message");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
					return true;
				}
			}
			// Only a single "off" argument is handled; any other argument count or word falls
			// through to return false, which makes Bukkit print the command's usage.
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("off")){
					if(isRandomized()){
						String msg = this.getConfig().getString("Config.message_unrandomize");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						// removePrefix returns early once isRandomized is false, so it must run
						// before setRandomized(false).
						removePrefix();
						setRandomized(false);
						setActive(false);
						return true;
					} else {
						String msg = this.getConfig().getString("Config.message_is_off");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// A joining player is not yet on the plugin's scoreboard, so the whole online set is
		// rebuilt from the current isActive flag.
		if(this.getConfig().getBoolean("Config.active")){
			if(!isActive){
				removePrefix();
			} else if(isActive){
					setPrefix();
			} else {
				e.getPlayer().sendMessage("§cError: Please report to Admin!");
			}
		} else {
			removePrefix();
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		if(this.getConfig().getBoolean("Config.active")){
			if(isRandomized()){
				e.getPlayer().setDisplayName("§k" + e.getPlayer().getName() + "§r");
			} else if(!isRandomized()){
				e.getPlayer().setDisplayName("§r" + e.getPlayer().getName());
			}
		}
	}
	
	// Puts all online players into a team whose prefix scrambles their names, after a 20 tick delay
	@SuppressWarnings("deprecation")
	private void setPrefix(){
		
		if(!isRandomized()){
			// 20 ticks is one second at the normal tick rate. The else-if branch builds the same
			// board and runs when the mode is already on and active, as on join.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				
				public void run() {
					// A new scoreboard per call means only players online at run time join the
					// team.
					Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
					Team random = sb.registerNewTeam("random");
					for(Player s : Bukkit.getOnlinePlayers()){
						random.setPrefix("§k");
						random.addPlayer(s);
						s.setScoreboard(sb);
					}
				}
			}, 20L);
		} else if(isActive){
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				
				public void run() {
					Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
					Team random = sb.registerNewTeam("random");
					for(Player s : Bukkit.getOnlinePlayers()){
						random.setPrefix("§k");
						random.addPlayer(s);
						s.setScoreboard(sb);
					}
				}
			}, 20L);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void removePrefix(){
		// A team with an empty prefix on a new board replaces the "§k" board for everyone online.
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Team random = sb.registerNewTeam("random");
		if(isRandomized()){
			for(Player s : Bukkit.getOnlinePlayers()){
				random.setPrefix("");
				random.addPlayer(s);
				s.setScoreboard(sb);
			}
		} else { return; }
	}
	
	public void loadConfig(){
		// Keys missing from the saved config are filled from the bundled defaults and written back
		// by saveConfig.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * Both flags live only in memory, so each fresh class load starts with them false.
	 */
	public static boolean isRandomized() {
		return isRandomized;
	}

	public static void setRandomized(boolean isRandomized) {
		Core.isRandomized = isRandomized;
	}

	public static boolean isActive() {
		return isActive;
	}

	public static void setActive(boolean isActive) {
		Core.isActive = isActive;
	}
	
}
