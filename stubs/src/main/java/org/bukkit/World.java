// Stand-in for the Bukkit API: a world, where dropped items are printed to the console.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    public void dropItemNaturally(Location location, ItemStack item){
        System.out.println("[" + location + "] dropped " + item);
    }
}
