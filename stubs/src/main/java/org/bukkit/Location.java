// Stand-in for the Bukkit API: a place, named by who stands there, since the stand-in server has no coordinates.
package org.bukkit;

public class Location {

    final String where;

    public Location(String where){
        this.where = where;
    }

    @Override
    public String toString(){
        return where;
    }
}
