/*
 * Plugin entry point: onEnable publishes the instance, writes the default config if it is absent,
 * then registers the listener and the two commands, and the other classes reach the config through
 * getInstance.
 */
package fr.alvelin.hypeexperience;

import fr.alvelin.hypeexperience.commands.CommandsManager;
import fr.alvelin.hypeexperience.listeners.ListenersManager;

import org.bukkit.plugin.java.JavaPlugin;

public class HypeExperience extends JavaPlugin {

    static HypeExperience instance;


    @Override
    public void onEnable() {
        // Set first, because the managers and the message and permission enums read the config
        // through getInstance as soon as they are built.
        instance = this;

        saveDefaultConfig();
        
        new ListenersManager(this).register();
        new CommandsManager(this).register();
    }

    @Override
    public void onDisable() {

    }

    public static HypeExperience getInstance() {
        return instance;
    }

}
