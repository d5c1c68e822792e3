// Stand-in for the Bukkit API: a command declared in plugin.yml.
package org.bukkit.command;

public class Command {

    final String usage;
    CommandExecutor executor;

    public Command(String usage){
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor){
        this.executor = executor;
    }

    /** Runs the executor, and sends the usage from plugin.yml when it returns false, as Bukkit does. */
    public void execute(CommandSender sender, String label, String[] args){
        if(!executor.onCommand(sender, this, label, args) && usage != null){
            for(String line : usage.replace("<command>", label).split("\n")){
                sender.sendMessage(line);
            }
        }
    }
}
