// Stand-in for the Bukkit API: a plug-in's main class, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    File dataFolder;
    Map<String, Command> commands;
    FileConfiguration config;

    /** Called by the server that loads the plug-in, before onEnable. */
    public final void init(File dataFolder, Map<String, Command> commands){
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable(){
    }

    public void onDisable(){
    }

    /** The data folder's config.yml, loaded on first use; empty when there is none. */
    public FileConfiguration getConfig(){
        if(config == null){
            File file = new File(dataFolder, "config.yml");
            try(InputStream in = file.exists() ? new FileInputStream(file) : null){
                config = new FileConfiguration(in == null ? null : new Yaml().load(in));
            }catch (IOException e){
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Copies the jar's config.yml into the data folder, only if none is there. */
    public void saveDefaultConfig(){
        File file = new File(dataFolder, "config.yml");
        if(!file.exists()){
            try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            }catch (IOException e){
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The command declared in plugin.yml, or null. */
    public Command getCommand(String name){
        return commands.get(name);
    }
}
