/*
 * Turns a player's experience levels into bottle items. Only players with the user permission may
 * use it. With no argument every level goes into one bottle. With one argument it shows help or
 * makes one bottle of that many levels. With two arguments it makes several equal bottles, capped
 * by general.max_bottle_by_command. Each success gives the items through BottleManager.giveItem,
 * plays a sound, removes the levels and sends BOTTLED with the total, and each failure sends its
 * own message.
 */
package fr.alvelin.hypeexperience.commands.all;

import fr.alvelin.hypeexperience.HypeExperience;
import fr.alvelin.hypeexperience.managers.BottleManager;
import fr.alvelin.hypeexperience.managers.MessageManager;
import fr.alvelin.hypeexperience.managers.PermissionManager;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BottleCommand implements CommandExecutor {

    /**
     * Built with the executor at registration, so the bottle name, material and lore are read from
     * the config then.
     */
    BottleManager bottleManager = new BottleManager();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and other non-player senders get the same denial message as players who lack the
        // permission.
        if(sender instanceof Player){
            if(sender.hasPermission(PermissionManager.USER.get())){

                Player player = (Player)sender;

                // Put all of the player's levels into one bottle
                if(args.length == 0){

                    int levels = player.getLevel();
                    if(levels >= 1){

                        // The creator line of the bottle shows the player's name, and the levels
                        // are cleared only after the bottle is handed over.
                        BottleManager.giveItem(player, bottleManager.createBottle(player.getName(), levels));

                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 5, 5);

                        player.setLevel(0);

                        MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.BOTTLED.get(), "%arg%", "" + levels));
                    } else {
                        MessageManager.sendMessage(player, MessageManager.NOT_ENOUGHT_XP.get());
                    }

                } else {
                    // The one-argument branch and the two-or-more branch are exclusive by length,
                    // so at most one of them runs.
                    if(args.length == 1){
                        if(args[0].equalsIgnoreCase("help")){
                            MessageManager.sendMessage(player, MessageManager.HELP_BOTTLE.get());
                        } else {

                            try{
                                // A non-number or a value outside int range throws and ends in the
                                // catch below, which reports the argument as invalid.
                                int level = Integer.parseInt(args[0]);


                                // Zero is refused too, as a bottle holding 0 levels is worth nothing.
                                if(level < 1){
                                    MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", args[0]));
                                } else if(player.getLevel() >= level){

                                    BottleManager.giveItem(player, bottleManager.createBottle(player.getName(), level));

                                    player.playSound(player.getLocation(), Sound.ORB_PICKUP, 5, 5);

                                    // Example: at 30 levels, /bottle 12 makes one 12-level bottle
                                    // and leaves 18.
                                    player.setLevel(player.getLevel() - level);

                                    MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.BOTTLED.get(), "%arg%", "" + level));

                                } else {
                                    MessageManager.sendMessage(player, MessageManager.NOT_ENOUGHT_XP.get());
                                }

                            }catch (Exception e){
                                MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", args[0]));
                            }

                        }
                    }


                    if(args.length >= 2){

                        try{
                            // Parsed outside the inner try, so a bad first argument reaches the
                            // outer catch and is reported, while a bad second argument is caught
                            // by the inner one.
                            int level = Integer.parseInt(args[0]);
                            try{

                                int amount = Integer.parseInt(args[1]);

                                // The level is tested first, so args[0] is the one reported when
                                // both are invalid.
                                if(level < 1 || amount < 0){
                                    MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", level < 1 ? args[0] : args[1]));
                                } else if(amount <= HypeExperience.getInstance().getConfig().getInt("general.max_bottle_by_command")){
                                    // Multiplied as long so large values cannot overflow past the check
                                    if(player.getLevel() >= (long) level*amount){

                                        // Each bottle is a separate item. Example: /bottle 5 3 at
                                        // 20 levels needs 15, gives three 5-level bottles and
                                        // leaves 5. An amount of 0 passes the checks, gives no
                                        // bottle and reports 0.
                                        for(int i = 0; i < amount; i++){
                                            BottleManager.giveItem(player, bottleManager.createBottle(player.getName(), level));
                                        }

                                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 5, 5);

                                        // The product cannot overflow here, because it was just
                                        // shown to be no more than the player's int level.
                                        player.setLevel(player.getLevel() - level*amount);

                                        MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.BOTTLED.get(), "%arg%", "" + level*amount));

                                    } else {
                                        MessageManager.sendMessage(player, MessageManager.NOT_ENOUGHT_XP.get());
                                    }
                                } else {
                                    // Above the cap nothing is given, whatever the player's
                                    // levels.
                                    MessageManager.sendMessage(player, MessageManager.TOO_MANY_BOTTLE.get());
                                    return true;
                                }

                            }catch (Exception e){
                                MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", args[1]));
                            }
                        }catch (Exception e){
                            MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.INVALID_ARGUMENT.get(), "%arg%", args[0]));
                        }
                    }
                }

            } else {
                MessageManager.sendMessage(sender, MessageManager.PERMISSION_DENIED.get());
            }

        } else {
            MessageManager.sendMessage(sender, MessageManager.PERMISSION_DENIED.get());
        }

        // Every case above has sent its own message, so Bukkit's usage text is not needed.
        return true;
    }
}
