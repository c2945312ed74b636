/*
 * Bukkit plugin that, while the Config.active flag is true, puts every online player on a new
 * scoreboard whose single team holds all online players under a formatting prefix. It applies this
 * when a permitted player runs /randomize and again on each player join. The class is both the
 * command executor and the event listener, registered at enable after default config values are
 * written out.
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Core extends JavaPlugin implements CommandExecutor, Listener {

    @Override
    public void onEnable() {
        loadConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
        this.getCommand("randomize").setExecutor(this);
    }


    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	
    	// Senders that are not players, such as the console, get true back and no message.
    	if(sender instanceof Player) {
    	
    	Player player = (Player) sender;
    	
    	if(command.getName().equalsIgnoreCase("randomize")) {
    		if(player.hasPermission("randomize.allow")) {
    			boolean active = getConfig().getBoolean("Config.active");
        		if(active) {
        		// Rebuilds scoreboards for everyone online, not just the sender.
        		setPrefix();
        		String msg = getConfig().getString("Config.message_randomized");
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            	return true;
        		} else {
        			String msg = getConfig().getString("Config.not_active_message");
                	player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                	return true;
        		}
            	
    		} else {
    			String msg = getConfig().getString("Config.message_insufficient_permissions");
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            	return true;
    		}
    	}

    	
    	} else {
    		return true;
    	}
    	// Reached only when the command name is not randomize.
    	return false;	
    	
    }

   	@EventHandler
   	public void onJoin(PlayerJoinEvent event) {
   		boolean active = getConfig().getBoolean("Config.active");
   		if(active) {
   		// Each join redoes the whole rebuild, so with n players online it makes n scoreboards and
   		// n×n team additions.
   		setPrefix();
   		}
   	}
    
    private void setPrefix() {
		for(Player player : Bukkit.getOnlinePlayers()) {
    		// A new scoreboard per player means registering the team "random" never clashes with
    		// an existing team name. It also replaces whatever scoreboard the player had before.
    		Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    		Team random = scoreboard.registerNewTeam("random");
    		// the obfuscated-text format code scrambles the displayed name
    		random.setPrefix("\u00a7k");
    		for(Player other : Bukkit.getOnlinePlayers()) {
    			random.addPlayer(other);
    		}
    		player.setScoreboard(scoreboard);
    	}
    }
	

    
    public void loadConfig() {
    	// Copying defaults before saving writes any missing default keys into the saved config
    	// file.
    	getConfig().options().copyDefaults(true);
    	saveConfig();
    }
}
