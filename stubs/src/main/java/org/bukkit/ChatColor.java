// Stand-in for the Bukkit API: colour codes.
package org.bukkit;

public final class ChatColor {

    /** Drops each colour sign and the character after it. */
    public static String stripColor(String text){
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }
}
