/*
 * Admin command that creates bottles without taking levels from anyone. With no argument or help
 * it shows the full help. give puts one bottle of the given levels in a named online player's
 * inventory, and giveall gives one to each online player. Each receiver is told the level count.
 * The sender need not be a player, and these bottles show *** as creator.
 */
package fr.alvelin.hypeexperience.commands.all;

import fr.alvelin.hypeexperience.managers.BottleManager;
import fr.alvelin.hypeexperience.managers.MessageManager;
import fr.alvelin.hypeexperience.managers.PermissionManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExperienceCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Unlike /bottle, any sender holding the admin node passes, including non-players.
        if(sender.hasPermission(PermissionManager.ADMIN.get())){

            if((args.length == 0) ||
                (args.length >= 1 && args[0].equalsIgnoreCase("help"))){
                MessageManager.sendMessage(sender, MessageManager.HELP.get());
            } else {

                // Without braces this if governs the whole give/giveall chain below, and a first
                // argument matching neither sends nothing.
                if(args.length >= 1 )


                    if(args[0].equalsIgnoreCase("give") ){
                        if(args.length >= 3){

                            try{
                                Player target = Bukkit.getPlayer(args[1]);

                                if(target == null){
                                    MessageManager.sendMessage(sender, MessageManager.INVALID_PLAYER.get());
                                    // Returning false makes Bukkit also print the command's usage
                                    // text after the error message.
                                    return false;
                                }

                                try{

                                    int levels = Integer.parseInt(args[2]);

                                    BottleManager.giveItem(target, new BottleManager().createBottle("***", levels));

                                    // The confirmation goes to the receiving player, not to the
                                    // sender.
                                    MessageManager.sendMessage(target, MessageManager.replaceAll(MessageManager.BOTTLE_GIVE.get(), "%level%", "" + levels));

                                } catch (Exception e){
                                    MessageManager.sendMessage(sender, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", args[2]));
                                }


                            } catch (Exception e){
                                MessageManager.sendMessage(sender, MessageManager.INVALID_PLAYER.get());
                            }
                        } else {
                            sender.sendMessage("§c§l[!]§c Veuillez utiliser: §f/experience give [player] [xp]");
                        }

                } else if(args[0].equalsIgnoreCase("giveall") ){
                    if(args.length >= 2){

                        try{
                            // Parsed once before the loop, so a bad number gives nothing to
                            // anyone.
                            int levels = Integer.parseInt(args[1]);

                            for(Player pls : Bukkit.getOnlinePlayers()){

                                // A new BottleManager for each player rereads the bottle settings
                                // from the config each time.
                                BottleManager.giveItem(pls, new BottleManager().createBottle("***", levels));

                                MessageManager.sendMessage(pls, MessageManager.replaceAll(MessageManager.BOTTLE_GIVEALL.get(), "%level%", "" + levels));

                            }


                        } catch (Exception e){
                            MessageManager.sendMessage(sender, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", args[1]));
                        }

                    } else {
                        sender.sendMessage("§c§l[!]§c Veuillez utiliser: §f/experience giveall [xp]");
                    }

                }

            }



        } else {
            MessageManager.sendMessage(sender, MessageManager.PERMISSION_DENIED.get());
        }

        return true;
    }
}
