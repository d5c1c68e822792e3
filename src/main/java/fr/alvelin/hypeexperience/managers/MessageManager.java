/*
 * Holds the plugin's chat texts, each read from the config when the enum is first used, with
 * helpers that color and send them. parse turns ampersand color codes into the section sign, and
 * "%n" inside a text splits it into separate chat lines when sent. HELP, HELP_BOTTLE and the
 * bottle messages are built from LINE and PREFIX, so those two must stay declared above them.
 * Placeholders such as %arg%, %level% and %player% are filled with replaceAll before sending.
 */
package fr.alvelin.hypeexperience.managers;

import fr.alvelin.hypeexperience.HypeExperience;

import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum MessageManager {

    /**
     * Enum constants are built in declaration order, so a constant that referred to one declared
     * below it would find null.
     */
    LINE(HypeExperience.getInstance().getConfig().getString("locale.messages.line")),

    PREFIX(HypeExperience.getInstance().getConfig().getString("locale.messages.prefix")),

    PERMISSION_DENIED(HypeExperience.getInstance().getConfig().getString("locale.messages.error.permission_denied")),
    INVALID_ARGUMENT(HypeExperience.getInstance().getConfig().getString("locale.messages.error.invalid_argument")),
    INVALID_PLAYER(HypeExperience.getInstance().getConfig().getString("locale.messages.error.unknown_player")),
    NOT_ENOUGHT_XP(HypeExperience.getInstance().getConfig().getString("locale.messages.error.not_enought_xp")),
    TOO_MANY_BOTTLE(HypeExperience.getInstance().getConfig().getString("locale.messages.error.too_many_bottle")),

    /**
     * The cap shown in the help is read once at enum load, and the text is colored only when get
     * is called.
     */
    HELP(LINE.get() +
            "%n&f&l* &7/experience help &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.show_help") +
            "%n&f&l* &7/bottle ([level]) &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.put_in_bottle") +
            "%n&f&l* &7/bottle [level] [amount(max=" + HypeExperience.getInstance().getConfig().getInt("general.max_bottle_by_command") +")] &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.put_in_several_bottles") +
            "%n&f&l* &7/experience give [player] [level] &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.give_to_a_player") +
            "%n&f&l* &7/experience giveall [level] §e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.give_to_all_players") +
            "%n" + LINE.get()),

    HELP_BOTTLE(LINE.get() +
            "%n&f&l* &7/bottle help &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.show_help") +
            "%n&f&l* &7/bottle ([level]) &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.put_in_bottle") +
            "%n&f&l* &7/bottle [level] [amount(max=" + HypeExperience.getInstance().getConfig().getInt("general.max_bottle_by_command") +")] &e" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.put_in_several_bottles") +
            "%n%n" + HypeExperience.getInstance().getConfig().getString("locale.messages.help.shift_to_use_stack") +
            "%n" + LINE.get()),

    /**
     * PREFIX.get() has already converted its colors, and get converts the appended config text
     * later.
     */
    BOTTLE_GIVE(PREFIX.get() + HypeExperience.getInstance().getConfig().getString("locale.messages.bottle.bottle_recieved")),
    BOTTLE_GIVEALL(PREFIX.get() + HypeExperience.getInstance().getConfig().getString("locale.messages.bottle.bottle_gived_all")),
    BOTTLE_USE(PREFIX.get() + HypeExperience.getInstance().getConfig().getString("locale.messages.bottle.bottle_used")),
    BOTTLED(PREFIX.get() + HypeExperience.getInstance().getConfig().getString("locale.messages.bottle.bottle_created"));

    String message;

    MessageManager(String message){
        this.message = message;
    }

    public String get(){
       // Text that is already converted has no ampersand left, so parsing it again leaves it
       // unchanged.
       return parse(message);
    }

    public String get(CommandSender sender){
        // The sender's name is put in before coloring.
        return parse(message.replaceAll("%player%", sender.getName()));
    }





    public static String parse(String s){
        // The "&" pattern has no regex meaning, so every ampersand is replaced, including one that
        // is not part of a color code.
        return s.replaceAll("&","§");
    }

    public static void sendMessage(CommandSender sender, String message){
        // Example: "A%nB" arrives as two chat lines, A and then B.
        for(String s : message.split("%n"))
            sender.sendMessage(s);
    }

    public static void sendMessage(Player player, String message){
        for(String s : message.split("%n"))
            player.sendMessage(s);
    }

    public static void broadcastMessage(String message){
        // Each line goes to the whole server.
        for(String s : message.split("%n"))
            Bukkit.broadcastMessage(s);
    }

    /**
     * toReplace is read as a regex pattern, and the %word% placeholders in use contain no special
     * characters.
     */
    public static String replaceAll(String string, String toReplace, String replacement){
        // The replacement may be user input, so it is inserted literally
        return string.replaceAll(toReplace, Matcher.quoteReplacement(replacement));
    }

}
