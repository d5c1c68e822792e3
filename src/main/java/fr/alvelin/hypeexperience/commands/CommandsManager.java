/*
 * Binds the bottle and experience commands to their executors, which read the config when built,
 * so register runs after the instance and config are set.
 */
package fr.alvelin.hypeexperience.commands;

import fr.alvelin.hypeexperience.HypeExperience;
import fr.alvelin.hypeexperience.commands.all.BottleCommand;
import fr.alvelin.hypeexperience.commands.all.ExperienceCommand;

public class CommandsManager {

    HypeExperience plugin;

    public CommandsManager(HypeExperience plugin){
        this.plugin = plugin;
    }

    public void register(){
        // getCommand finds only commands declared in the plugin descriptor.
        plugin.getCommand("bottle").setExecutor(new BottleCommand());
        plugin.getCommand("experience").setExecutor(new ExperienceCommand());
    }

}
