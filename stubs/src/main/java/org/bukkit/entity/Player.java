// Stand-in for the Bukkit API: an online player, whose messages and sounds are printed to the console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    final String name;
    final Set<String> permissions = new HashSet<>();
    final PlayerInventory inventory = new PlayerInventory();
    final World world = new World();
    int level;
    boolean sneaking;

    public Player(String name){
        this.name = name;
    }

    @Override
    public String getName(){
        return name;
    }

    /** Grants a node, as a permissions plug-in would. */
    public void addPermission(String permission){
        permissions.add(permission);
    }

    @Override
    public boolean hasPermission(String permission){
        // Only nodes granted by addPermission pass in this stub; Bukkit also answers from op
        // status and permission defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message){
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /**
     * Only prints; location, volume and pitch are ignored, where Bukkit plays the sound to the
     * client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch){
        System.out.println("[" + name + "] sound " + sound);
    }

    public int getLevel(){
        return level;
    }

    public void setLevel(int level){
        this.level = level;
    }

    public boolean isSneaking(){
        return sneaking;
    }

    public void setSneaking(boolean sneaking){
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory(){
        return inventory;
    }

    public ItemStack getItemInHand(){
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item){
        inventory.setItemInHand(item);
    }

    /** Nothing to do: no client shows the inventory. */
    public void updateInventory(){
    }

    public Location getLocation(){
        return new Location(name);
    }

    public World getWorld(){
        return world;
    }
}
