// Stand-in for the Bukkit API: who types a command. This one is the console, which has every permission.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class CommandSender {

    public String getName(){
        return "CONSOLE";
    }

    public boolean hasPermission(String permission){
        return true;
    }

    public void sendMessage(String message){
        System.out.println(ChatColor.stripColor(message));
    }
}
