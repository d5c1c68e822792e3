// Stand-in for the Bukkit API: a YAML configuration read on dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    final Object root;

    public FileConfiguration(Object root){
        this.root = root;
    }

    /** The value at a path such as "general.bottle.name", or null. */
    Object get(String path){
        Object node = root;
        for(String key : path.split("\\.")){
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public String getString(String path){
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** 0 when the path holds no number, as Bukkit does. */
    public int getInt(String path){
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
