// Stand-in for the Bukkit API: the server's online players and its plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static final PluginManager pluginManager = new PluginManager();

    /** Online players, in the order they joined. */
    static final List<Player> players = new ArrayList<>();

    public static PluginManager getPluginManager(){
        return pluginManager;
    }

    /** The online player of that name, ignoring case, or null. */
    public static Player getPlayer(String name){
        for(Player player : players){
            if(player.getName().equalsIgnoreCase(name)){
                return player;
            }
        }
        return null;
    }

    public static List<Player> getOnlinePlayers(){
        return players;
    }

    public static void broadcastMessage(String message){
        for(Player player : players){
            player.sendMessage(message);
        }
        System.out.println(ChatColor.stripColor(message));
    }
}
