/*
 * Uses up a bottle item when a player right-clicks with it on a block or in the air, adding the
 * levels stored in it. A plain click uses one bottle from the held stack, and a sneaking click
 * uses the whole stack at once.
 */
package fr.alvelin.hypeexperience.listeners.all;

import fr.alvelin.hypeexperience.managers.BottleManager;
import fr.alvelin.hypeexperience.managers.MessageManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemInteractListener implements Listener {


    BottleManager bottleManager = new BottleManager();

    @EventHandler
    public void onClick(PlayerInteractEvent event){
        Player player = event.getPlayer();
        ItemStack clicked = player.getItemInHand();

        // An empty hand holds no bottle, so there is nothing to check.
        if(clicked == null || clicked.getType() == Material.AIR)
            return;

        if(bottleManager.isBottle(clicked) && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)){

            int amount = 1;

            if(player.isSneaking()){
                // Example: sneaking with a stack of 4 bottles of 10 levels adds 40 levels and
                // clears the hand.
                amount = player.getItemInHand().getAmount();
            }

            int bottleLevels = bottleManager.getBottleLevels(clicked);

            player.setLevel(player.getLevel() + bottleLevels*amount);

            MessageManager.sendMessage(player, MessageManager.replaceAll(MessageManager.BOTTLE_USE.get(), "%level%", "" + bottleLevels*amount));

            // A sneaking click always clears the hand, since the whole stack was counted;
            // otherwise the stack shrinks by one.
            if(player.getInventory().getItemInHand().getAmount() == 1 || player.isSneaking()){
                player.setItemInHand(null);
            } else {
                player.getInventory().getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
            }

            player.updateInventory();
            // Cancelling keeps the held item's normal right-click action from also running.
            event.setCancelled(true);
        }

    }

}
