// Stand-in for a Minecraft server: loads the plug-in jars in plugins/, then reads console lines from
// standard input, until "stop" or the end of input:
//   join <name>, perm <name> <node>, level <name> <n>, sneak <name>, click <name>, inv <name>,
//   as <name> <command> [args...] (the player types /<command>), or a command the console types.
// Messages, sounds and drops are printed, colours stripped.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs plug-ins without a real server. Each jar in plugins/ gets its own class loader, with this
 * class's loader as parent, and is enabled through enable. Each standard-input line then goes to
 * run until "stop" or the end of input, and the plug-ins are then disabled in the order they
 * loaded. Console text that is not a player action is dispatched to the commands gathered from
 * every plugin.yml.
 */
public class StandInServer {

    static final Map<String, Command> commands = new HashMap<>();
    static final CommandSender console = new CommandSender();

    public static void main(String[] args) throws Exception {
        File plugins = new File("plugins");
        List<JavaPlugin> enabled = new ArrayList<>();
        File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
        for(File jar : jars == null ? new File[0] : jars){
            enabled.add(enable(new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader()), plugins));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
            try{
                run(line);
            }catch (RuntimeException e){
                e.printStackTrace(System.out);
            }
        }
        for(JavaPlugin plugin : enabled){
            plugin.onDisable();
        }
    }

    /** Reads plugin.yml from the loader, creates the main class with plugins/<name>/ as data folder, and enables it. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin enable(ClassLoader loader, File plugins) throws Exception {
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")){
            description = new Yaml().load(in);
        }
        Map<String, Command> declared = new HashMap<>();
        for(Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()){
            declared.put(command.getKey(), new Command(command.getValue().get("usage")));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(new File(plugins, (String) description.get("name")), declared);
        // Commands from a later jar replace those of the same name from an earlier one, unlike
        // Bukkit, which keeps both and makes the later one reachable under its plug-in name as a
        // prefix.
        commands.putAll(declared);
        plugin.onEnable();
        return plugin;
    }

    /** Runs one console line. */
    public static void run(String line){
        String[] words = line.trim().split("\\s+");
        if(words[0].equals("join")){
            Bukkit.players.add(new Player(words[1]));
            return;
        }
        if(!Arrays.asList("perm", "level", "sneak", "click", "inv", "as").contains(words[0])){
            if(!words[0].isEmpty()){
                dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            return;
        }
        Player player = Bukkit.getPlayer(words[1]);
        if(player == null){
            System.out.println("No player named " + words[1] + " is online");
        } else if(words[0].equals("perm")){
            player.addPermission(words[2]);
        } else if(words[0].equals("level")){
            player.setLevel(Integer.parseInt(words[2]));
        } else if(words[0].equals("sneak")){
            player.setSneaking(!player.isSneaking());
        } else if(words[0].equals("click")){
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        } else if(words[0].equals("inv")){
            System.out.println(player.getName() + " level " + player.getLevel());
            for(int slot = 0; slot < 36; slot++){
                ItemStack item = player.getInventory().getItem(slot);
                if(item != null){
                    System.out.println(slot + ": " + item);
                }
            }
        } else {
            dispatch(player, words[2], Arrays.copyOfRange(words, 3, words.length));
        }
    }

    static void dispatch(CommandSender sender, String label, String[] args){
        Command command = commands.get(label.toLowerCase());
        if(command == null){
            System.out.println("Unknown command");
        } else {
            command.execute(sender, label, args);
        }
    }
}
