package fr.alvelin.hypeexperience.managers;

import fr.alvelin.hypeexperience.HypeExperience;
import fr.alvelin.hypeexperience.builders.ItemBuilder;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BottleManager {

    FileConfiguration config = HypeExperience.getInstance().getConfig();

    String name = MessageManager.parse(config.getString("general.bottle.name"));
    Material material = Material.getMaterial(config.getString("general.bottle.material"));
    int data = config.getInt("general.bottle.data");

    /**
     * Index 2 must stay the experience line, because getBottleLevels reads the level from that
     * position.
     */
    String[] lore =  {
            MessageManager.parse(config.getString("locale.bottle.line")),
            "",
            MessageManager.parse(config.getString("locale.bottle.experience")) + " %level% " + MessageManager.parse(config.getString("locale.bottle.level")),
            MessageManager.parse(config.getString("locale.bottle.creator")) + " %createur%",
            "",
            MessageManager.parse(config.getString("locale.bottle.click_to_use")),
            "",
            MessageManager.parse(config.getString("locale.bottle.line")),
    };

    public ItemStack createBottle(String creator, int levels){
        ItemBuilder item = new ItemBuilder(material);

        item.setName(name);

        for(String s : lore){

            s = s.replaceAll("%createur%", creator);
            // Example: with labels XP and levels, 30 levels makes index 2 read "XP 30 levels",
            // colors aside.
            s = s.replaceAll("%level%", "" + levels);

            item.addLoreLine(s);
        }
        item.setDurability((short)data);

        return item.build();
    }

    public boolean isBottle(ItemStack itemStack){
        if(!itemStack.hasItemMeta()){
            return false;
        } else if(!itemStack.getItemMeta().hasDisplayName()){
            return false;
        } else if(itemStack.getItemMeta().getDisplayName().equals(name)){
            return true;
        }
        return false;
    }

    public int getBottleLevels(ItemStack itemStack){
        List<String> lore = itemStack.getItemMeta().getLore();
        String levelString = lore.get(2).split(" ")[1];
        try{
            return Integer.parseInt(ChatColor.stripColor(levelString));
        }catch (Exception e){
        }
        // A word that is still not a number after color codes are stripped gives -1.
        return -1;
    }

    public static void giveItem(Player player, ItemStack itemStack){
        // Only a fully free slot counts, and when there is none the item is dropped in the world
        // instead.
        if(player.getInventory().firstEmpty() == -1){
            player.getWorld().dropItemNaturally(player.getLocation(), itemStack);
        } else {
            player.getInventory().addItem(itemStack);
        }
        player.updateInventory();
    }

}
