/*
 * Holds a material, display name, lore lines and durability given through its methods, and each
 * build() call makes a new ItemStack from them; a name left unset goes in as null and a durability
 * left unset as 0.
 */
package fr.alvelin.hypeexperience.builders;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item with a display name, lore lines in the order they are added, and a durability.
 */
public class ItemBuilder {

    Material material;
    String name;
    List<String> lore = new ArrayList<>();
    short durability;

    public ItemBuilder(Material material){
        this.material = material;
    }

    public void setName(String name){
        this.name = name;
    }

    public void addLoreLine(String line){
        lore.add(line);
    }

    public void setDurability(short durability){
        this.durability = durability;
    }

    public ItemStack build(){
        ItemStack item = new ItemStack(material);

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        // The meta from getItemMeta is edited separately, so it has to be set back on the stack
        // for the name and lore to show.
        item.setItemMeta(meta);

        item.setDurability(durability);

        return item;
    }

}
