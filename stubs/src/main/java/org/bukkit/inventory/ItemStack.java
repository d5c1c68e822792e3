// Stand-in for the Bukkit API: a stack of items with a type, an amount, a durability and a meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    final Material type;
    int amount = 1;
    short durability;
    ItemMeta meta;

    public ItemStack(Material type){
        this.type = type;
    }

    public Material getType(){
        return type;
    }

    public int getAmount(){
        return amount;
    }

    public void setAmount(int amount){
        this.amount = amount;
    }

    public void setDurability(short durability){
        this.durability = durability;
    }

    public boolean hasItemMeta(){
        return meta != null;
    }

    public ItemMeta getItemMeta(){
        return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta){
        this.meta = meta;
    }

    /** Same material, durability, display name and lore: such stacks merge. */
    public boolean isSimilar(ItemStack other){
        return type == other.type && durability == other.durability
                && Objects.equals(getItemMeta().getDisplayName(), other.getItemMeta().getDisplayName())
                && Objects.equals(getItemMeta().getLore(), other.getItemMeta().getLore());
    }

    /** "amount x MATERIAL display name / lore lines", without colours. */
    @Override
    public String toString(){
        String text = amount + " x " + type;
        if(meta != null){
            text += " " + meta.getDisplayName() + " / " + String.join(" / ", meta.getLore());
        }
        return ChatColor.stripColor(text);
    }
}
