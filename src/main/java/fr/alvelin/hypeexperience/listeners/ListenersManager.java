/*
 * Registers the bottle-use listener with Bukkit's plugin manager under this plugin, so its handler
 * runs on player interactions; each register call adds another listener instance.
 */
package fr.alvelin.hypeexperience.listeners;

import fr.alvelin.hypeexperience.HypeExperience;
import fr.alvelin.hypeexperience.listeners.all.ItemInteractListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class ListenersManager {

    PluginManager pluginManager;
    HypeExperience plugin;

    public ListenersManager(HypeExperience plugin){
        this.plugin = plugin;
        this.pluginManager = Bukkit.getPluginManager();
    }

    public void register(){
        pluginManager.registerEvents(new ItemInteractListener(), plugin);

    }

}
