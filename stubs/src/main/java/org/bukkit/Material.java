// Stand-in for the Bukkit API: the materials the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, EXP_BOTTLE;

    /** The material of that name, or null for an unknown name. */
    public static Material getMaterial(String name){
        for(Material material : values()){
            if(material.name().equals(name)){
                return material;
            }
        }
        return null;
    }
}
