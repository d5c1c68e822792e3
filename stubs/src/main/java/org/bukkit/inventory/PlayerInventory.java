// Stand-in for the Bukkit API: a player's 36 slots; the hand is slot 0.
package org.bukkit.inventory;

public class PlayerInventory {

    final ItemStack[] slots = new ItemStack[36];

    public ItemStack getItem(int slot){
        return slots[slot];
    }

    /** The first empty slot, or -1 when there is none. */
    public int firstEmpty(){
        for(int slot = 0; slot < slots.length; slot++){
            if(slots[slot] == null){
                return slot;
            }
        }
        return -1;
    }

    public ItemStack getItemInHand(){
        return slots[0];
    }

    public void setItemInHand(ItemStack item){
        slots[0] = item;
    }

    /** Tops up similar stacks to 64, as the game does, then puts the rest in the first empty slot. */
    public void addItem(ItemStack item){
        for(ItemStack stack : slots){
            if(stack != null && stack.isSimilar(item)){
                int moved = Math.min(64 - stack.amount, item.amount);
                stack.amount += moved;
                item.amount -= moved;
            }
        }
        int empty = firstEmpty();
        if(item.amount > 0 && empty != -1){
            slots[empty] = item;
        }
    }
}
