// Stand-in for the Bukkit API: a player clicks with what is in hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {

    final Player player;
    final Action action;
    boolean cancelled;

    public PlayerInteractEvent(Player player, Action action){
        this.player = player;
        this.action = action;
    }

    public Player getPlayer(){
        return player;
    }

    public Action getAction(){
        return action;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }
}
