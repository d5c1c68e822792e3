package fr.alvelin.hypeexperience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job as the stand-in server runs it: the plug-in is enabled once (its enums read the config
 * once per JVM), and each test has players of its own.
 */
class HypeExperienceTest {

    static final String ADMIN_USAGE = "\n/experience [help|give|giveall]\n";
    static final String LINE = "----------------------------------------";

    @TempDir
    static File plugins;

    @BeforeAll
    static void enable() throws Exception {
        // The test class loader stands in for a jar loader, as it sees the plug-in's classes,
        // plugin.yml and config.yml on the test classpath.
        StandInServer.enable(HypeExperienceTest.class.getClassLoader(), plugins);
    }

    /** Runs console lines and returns what the server printed. */
    static String run(String... lines) throws UnsupportedEncodingException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 on both ends so the accented French messages compare exactly.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try{
            for(String line : lines){
                StandInServer.run(line);
            }
        }finally{
            // Restored in finally so a line that throws does not leave System.out captured for
            // later tests.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    /** How inv shows a stack of bottles. */
    static String bottles(int amount, int levels, String creator){
        // Text the stub's ItemStack.toString prints for a bottle stack: amount, material, display
        // name, then the lore lines joined by " / ", colours stripped.
        return amount + " x EXP_BOTTLE Bouteille d'expérience / ------------------------ /  / Expérience: " + levels + " niveaux / Créateur: " + creator + " /";
    }

    /** A player online with the user node and that many levels. */
    static Player join(String name, int levels) throws Exception {
        // join must come first, since perm and level look the player up and only print "No player
        // named" otherwise.
        run("join " + name, "perm " + name + " hypeexperience.user", "level " + name + " " + levels);
        return Bukkit.getPlayer(name);
    }

    @Test
    void enableWritesTheDefaultConfig() throws Exception {
        // The stub writes config.yml only through saveDefaultConfig, into plugins/<name from
        // plugin.yml>/, so this shows enabling called it.
        assertTrue(new File(plugins, "HypeExperience/config.yml").isFile());
    }

    @Test
    void bottleWithoutArgumentBottlesAllLevels() throws Exception {
        Player player = join("Ann", 12);
        String out = run("as Ann bottle", "inv Ann");
        // All 12 levels go into one bottle: the level drops to 0 and slot 0 holds one stack marked
        // 12 levels.
        assertEquals(0, player.getLevel());
        assertTrue(out.contains("[Ann] sound ORB_PICKUP\n[Ann] [XP] Vous avez mis 12 niveaux en bouteille.\n"));
        assertTrue(out.contains("0: " + bottles(1, 12, "Ann")));
    }

    @Test
    void bottleLevelTakesThatMany() throws Exception {
        Player player = join("Ben", 12);
        run("as Ben bottle 5");
        assertEquals(7, player.getLevel());
        assertTrue(run("inv Ben").contains("0: " + bottles(1, 5, "Ben")));
    }

    @Test
    void bottleLevelAmountMakesOneStack() throws Exception {
        Player player = join("Cid", 35);
        String out = run("as Cid bottle 10 3", "inv Cid");
        // 35 - 10 × 3 = 5 levels left; the three bottles are one stack of amount 3, so no slot 1
        // is printed.
        assertEquals(5, player.getLevel());
        assertTrue(out.contains("[Cid] [XP] Vous avez mis 30 niveaux en bouteille."));
        assertTrue(out.contains("0: " + bottles(3, 10, "Cid")));
        assertFalse(out.contains("\n1: "));
    }

    @Test
    void bottleHelpShowsTheBottleLines() throws Exception {
        join("Dan", 0);
        String out = run("as Dan bottle help");
        // Only the first and last help lines are pinned, so the lines between can change.
        assertTrue(out.startsWith("[Dan] " + LINE + "\n[Dan] * /bottle help Afficher l'aide\n"));
        assertTrue(out.endsWith("[Dan] Clic droit accroupi pour utiliser toute la pile.\n[Dan] " + LINE + "\n"));
    }

    @Test
    void commandsNeedTheirPermission() throws Exception {
        // Eve joins with no permission node.
        run("join Eve", "level Eve 10");
        assertEquals("[!] Vous n'avez pas la permission.\n", run("bottle 5"));
        assertEquals("[Eve] [!] Vous n'avez pas la permission.\n", run("as Eve bottle"));
        assertTrue(run("as Eve experience give Eve 5").startsWith("[Eve] [!] Vous n'avez pas la permission.\n"));
        assertEquals(10, Bukkit.getPlayer("Eve").getLevel());
        // Nothing was given: the hand, slot 0, stays empty.
        assertNull(Bukkit.getPlayer("Eve").getItemInHand());
    }

    @Test
    void experienceShowsTheAdminHelp() throws Exception {
        String help = run("experience");
        assertTrue(help.startsWith(LINE + "\n* /experience help Afficher l'aide\n"));
        assertTrue(help.endsWith("\n* /experience giveall [level] Donner une bouteille à tous les joueurs\n" + LINE + "\n"));
        // The bare command and "help" must print the same text.
        assertEquals(help, run("experience help"));
    }

    @Test
    void experienceGiveMakesABottleByStars() throws Exception {
        Player player = join("Fay", 0);
        // Lower-case "fay" still finds Fay because the stub's getPlayer ignores case; the creator
        // shows *** and Fay's own level stays 0.
        String out = run("experience give fay 7", "inv Fay");
        assertTrue(out.startsWith("[Fay] [XP] Vous avez reçu une bouteille de 7 niveaux.\n"));
        assertTrue(out.contains("0: " + bottles(1, 7, "***")));
        assertEquals(0, player.getLevel());
    }

    @Test
    void experienceGiveallGivesEveryOnlinePlayerABottle() throws Exception {
        join("Gus", 0);
        join("Hal", 0);
        String out = run("experience giveall 4");
        // Every online player, including those joined by earlier tests, must get the line.
        for(Player player : Bukkit.getOnlinePlayers()){
            assertTrue(out.contains("[" + player.getName() + "] [XP] Tout le monde a reçu une bouteille de 4 niveaux.\n"));
        }
        assertTrue(run("inv Hal").contains("0: " + bottles(1, 4, "***")));
    }

    @Test
    void rightClickUsesOneBottleOrTheWholeStackWhenSneaking() throws Exception {
        Player player = join("Ida", 40);
        run("as Ida bottle 10 3");
        // A click on a block uses a bottle too: 40 - 30 = 10 after bottling, one bottle adds 10 to
        // give 20, and the stack goes from 3 to 2.
        PlayerInteractEvent click = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        assertEquals(20, player.getLevel());
        assertEquals(2, player.getItemInHand().getAmount());

        // sneak turns sneaking on and click fires RIGHT_CLICK_AIR, so both remaining bottles are
        // used: 2 × 10 = 20 levels, back to 40, and the hand empties.
        String out = run("sneak Ida", "click Ida");
        assertEquals("[Ida] [XP] Vous avez récupéré 20 niveaux.\n", out);
        assertEquals(40, player.getLevel());
        assertNull(player.getItemInHand());
    }

    @Test
    void rightClickWithoutABottleDoesNothing() throws Exception {
        Player player = join("Jon", 3);
        PlayerInteractEvent click = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR);
        // A plain EXP_BOTTLE without meta, then an empty hand: neither may cancel the event or
        // change the level.
        player.setItemInHand(new ItemStack(Material.EXP_BOTTLE));
        Bukkit.getPluginManager().callEvent(click);
        player.setItemInHand(null);
        Bukkit.getPluginManager().callEvent(click);
        assertFalse(click.isCancelled());
        assertEquals(3, player.getLevel());
    }

    @Test
    void fullInventoryDropsTheBottle() throws Exception {
        join("Kim", 1);
        // Bottles of 1 to 36 levels differ in lore, so none merge and all 36 slots fill.
        for(int levels = 1; levels <= 36; levels++){
            run("experience give Kim " + levels);
        }
        // Kim's 1-level bottle names Kim as creator rather than ***, so it cannot merge with the
        // given one and is dropped at Kim's location.
        String out = run("as Kim bottle");
        assertTrue(out.startsWith("[Kim] dropped " + bottles(1, 1, "Kim")));
        assertEquals(0, Bukkit.getPlayer("Kim").getLevel());
    }

    @Test
    void tooFewLevelsBottlesNothing() throws Exception {
        Player player = join("Lea", 0);
        String notEnough = "[Lea] [!] Vous n'avez pas assez de niveaux.\n";
        assertEquals(notEnough, run("as Lea bottle"));
        run("level Lea 5");
        // 6 of 5 levels and 2 × 3 = 6 of 5 are each refused with the same line, like bottling at 0
        // levels.
        assertEquals(notEnough + notEnough, run("as Lea bottle 6", "as Lea bottle 2 3"));
        assertEquals(5, player.getLevel());
        assertNull(player.getItemInHand());
    }

    @Test
    void badArgumentsAreNamedAndBottleNothing() throws Exception {
        Player player = join("Max", 100);
        // 99999999999 is beyond the int range; "2" is valid, so it must never be named.
        String out = run("as Max bottle -1", "as Max bottle abc", "as Max bottle x 2", "as Max bottle 2 y",
                "as Max bottle -2 -3", "as Max bottle 2 -3", "as Max bottle 99999999999");
        for(String argument : new String[]{"-1", "abc", "x", "y", "-2", "-3", "99999999999"}){
            assertTrue(out.contains("[Max] [!] Argument invalide: " + argument + "\n"), argument);
        }
        assertFalse(out.contains("Argument invalide: 2\n"));
        // 1 × 65 = 65 levels is within Max's 100, so the refusal comes from the amount alone.
        assertEquals("[Max] [!] Vous ne pouvez pas créer autant de bouteilles.\n", run("as Max bottle 1 65"));
        assertEquals(100, player.getLevel());
        assertNull(player.getItemInHand());
    }

    @Test
    void experienceErrorsGiveNobodyABottle() throws Exception {
        Player player = join("Ned", 0);
        // An unknown player gets the admin usage after the error; a bad number or a missing
        // argument get a single line.
        assertEquals("[!] Ce joueur est inconnu ou hors ligne." + ADMIN_USAGE, run("experience give Nobody 5"));
        assertEquals("[!] Argument invalide: cinq\n", run("experience give Ned cinq"));
        assertEquals("[!] Argument invalide: cinq\n", run("experience giveall cinq"));
        assertEquals("[!] Veuillez utiliser: /experience give [player] [xp]\n", run("experience give Ned"));
        assertEquals("[!] Veuillez utiliser: /experience giveall [xp]\n", run("experience giveall"));
        assertNull(player.getItemInHand());
    }
}
