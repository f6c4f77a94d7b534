/*
 * Exercises the admin commands /set, /givepointall, /pbsclear and /setSpeed on the test server,
 * run as a player or as the console, then reads the stored scores back with stat and players().
 * Each command is checked for what it changes, on which player and which character, and for its
 * refusal messages. A freshly joined player starts at strength 8 and 18 health.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class AdminTest extends PluginTest {
    /**
     * Joins every line one command told the player into one string, so contains can find a phrase
     * on any line.
     */
    private String said(Player player, String line) {
        return String.join("\n", run(player, line));
    }

    @Test
    void setStoresEachCategoryOnTheNamedPlayer() {
        Player admin = server.join("Admin"), bob = server.join("Bob");
        // Mixed-case names show that categories match regardless of case. keys holds the stored
        // key for each one, such as level to lvl, and the values run from 10 for dex to 18 for
        // exp.
        String[] categories = {"DEXTERITY", "strength", "constitution", "intelligence", "wisdom", "charisma", "points", "level", "exp"};
        String[] keys = {"dex", "str", "con", "int", "wis", "cha", "points", "lvl", "exp"};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(said(admin, "/set Bob " + categories[i] + " " + (10 + i)).contains("Changes applied successfully"));
            assertEquals(10 + i, stat(bob, keys[i]), keys[i]);
        }
        // Admin was never named, so its strength keeps the default 8: /set writes only to the
        // named player.
        assertEquals(8, stat(admin, "str"));
    }

    @Test
    void setRecomputesStoredHealthWalkSpeedAndAttackSpeed() {
        Player admin = server.join("Admin"), bob = server.join("Bob");
        run(admin, "/set Bob constitution 16");
        run(admin, "/set Bob level 3");
        assertEquals(26, stat(bob, "health"));
        assertEquals(26, stat(bob, "maxhealth"));
        run(admin, "/set Bob dexterity 20");
        // Walk speed and base attack speed follow dexterity: going from 20 down to 6 lowers walk
        // speed by 0.007 and attack speed by 1.4.
        assertEquals(0.255f, bob.getWalkSpeed(), 1e-6);
        assertEquals(5.0, bob.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getBaseValue(), 1e-9);
        run(admin, "/set Bob dexterity 6");
        assertEquals(0.248f, bob.getWalkSpeed(), 1e-6);
        assertEquals(3.6, bob.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getBaseValue(), 1e-9);
    }

    @Test
    void setRefusesUnknownPlayersNonNumbersAndMissingArguments() {
        Player admin = server.join("Admin"), bob = server.join("Bob");
        // Each bad call gets its own message, and none of them changes Bob.
        assertTrue(said(admin, "/set Nobody strength 15").contains("That's not a valid username"));
        assertTrue(said(admin, "/set Bob strength lots").contains("That's not a valid number or category"));
        assertTrue(said(admin, "/set Bob strength").contains("/set <player> <category> <number>"));
        assertEquals(8, stat(bob, "str"));
    }

    @Test
    void setCompletesPlayerNamesThenCategoriesThenANumber() {
        Player admin = server.join("Admin");
        server.join("Bob");
        // Completion offers the online player names, then all nine categories in lower case, then
        // only the number placeholder. A prefix filters without regard to case, so C keeps
        // constitution and charisma in list order.
        assertEquals(List.of("Admin", "Bob"), server.tabComplete(admin, "/set "));
        assertEquals(List.of("dexterity", "strength", "constitution", "intelligence", "wisdom", "charisma", "points", "level", "exp"),
                server.tabComplete(admin, "/set Bob "));
        assertEquals(List.of("constitution", "charisma"), server.tabComplete(admin, "/set Bob C"));
        assertEquals(List.of("<number>"), server.tabComplete(admin, "/set Bob exp 1"));
    }

    @Test
    void givepointallGivesEveryJoinedPlayerAPoint() {
        Player alex = server.join("Alex"), bob = server.join("Bob");
        assertTrue(said(alex, "/givepointall").contains("Command Executed successfully"));
        assertEquals(1, stat(alex, "points"));
        assertEquals(1, stat(bob, "points"));
        assertEquals(1, stat(bob, "pointsgiven"));
    }

    @Test
    void givepointallStopsAtTwelveAndReachesEveryCharacterAndPlayersWhoLeft() {
        Player alex = server.join("Alex"), bob = server.join("Bob");
        run(alex, "/createchar");
        run(alex, "/set Bob points 5");
        bob.setOnline(false);
        // Thirteen runs push against a cap of twelve. Both of Alex's characters, not only the
        // active one, end with 12 points, 12 given and a cap of 12. Bob, offline, still gets all
        // 12 on top of the 5 set, 5 + 12 = 17, and no third slot is written.
        for (int i = 0; i < 13; i++) run(alex, "/givepointall");
        YamlConfiguration yml = players();
        String a = alex.getUniqueId() + ".", b = bob.getUniqueId() + ".";
        for (String key : List.of(a + "1.points", a + "1.pointsgiven", a + "1.cap", a + "2.points", a + "2.pointsgiven", b + "1.pointsgiven")) {
            assertEquals(12, yml.getInt(key), key);
        }
        assertEquals(17, yml.getInt(b + "1.points"));
        assertFalse(yml.contains(a + "3"));
    }

    @Test
    void pbsclearGivesTheActiveCharacterFreshScoresAndItsPointsBack() {
        Player admin = server.join("Admin"), bob = server.join("Bob");
        run(admin, "/givepointall");
        run(admin, "/givepointall");
        // Bob now holds 2 given points. Setting points to 0 shows that the refund comes from what
        // was given, not from what is left.
        for (String change : List.of("strength 15", "constitution 16", "level 4", "exp 300", "points 0")) {
            run(admin, "/set Bob " + change);
        }
        run(bob, "/setname Rob");
        List<String> console = server.getConsoleSender().getMessages();
        // The console can run it too, and its reply is the last console message.
        server.command(server.getConsoleSender(), "/pbsclear Bob");
        assertEquals("§a§l(!) §aSuccessfully cleared", console.get(console.size() - 1));
        assertEquals(8, stat(bob, "str"));
        assertEquals(8, stat(bob, "con"));
        assertEquals(1, stat(bob, "lvl"));
        assertEquals(0, stat(bob, "exp"));
        assertEquals(2, stat(bob, "points"));
        // The name is emptied and health goes back to 18, the figure for a fresh character.
        assertEquals("", stat(bob, "name"));
        assertEquals(18, stat(bob, "health"));
    }

    @Test
    void pbsclearLeavesOtherCharactersAndRefusesUnknownPlayers() {
        Player admin = server.join("Admin"), bob = server.join("Bob");
        // /set writes to the active character: 15 lands in slot 1, then /createchar makes slot 2
        // active and 14 lands there. /pbsclear resets only slot 2.
        run(admin, "/set Bob strength 15");
        run(bob, "/createchar");
        run(admin, "/set Bob strength 14");
        run(admin, "/pbsclear Bob");
        assertEquals(15, players().getInt(bob.getUniqueId() + ".1.str"));
        assertEquals(8, players().getInt(bob.getUniqueId() + ".2.str"));
        assertTrue(said(admin, "/pbsclear Nobody").contains("That's not a valid username"));
        assertTrue(said(admin, "/pbsclear").contains("/pbsclear <Username>"));
    }

    @Test
    void setSpeedSetsWalkSpeedUpToItsLimit() {
        Player alex = server.join("Alex");
        // A valid speed is applied silently as the number over 100, so 24 becomes 0.24. With
        // default dexterity the limit is 24.9, so 25 is refused and the speed is kept.
        assertEquals(List.of(), run(alex, "/setSpeed 24"));
        assertEquals(0.24f, alex.getWalkSpeed(), 1e-6);
        assertTrue(said(alex, "/setSpeed 25").contains("too high, your max number is: 24.9"));
        assertEquals(0.24f, alex.getWalkSpeed(), 1e-6);
    }

    @Test
    void setSpeedLimitFollowsDexterityAndBadInputIsRefused() {
        Player alex = server.join("Alex");
        run(alex, "/set Alex dexterity 20");
        // Dexterity 20 raises the limit to 25.5, so 25 now passes. Every refusal, including the
        // usage text, names the limit and leaves the speed at 0.25.
        run(alex, "/setSpeed 25");
        assertEquals(0.25f, alex.getWalkSpeed(), 1e-6);
        assertTrue(said(alex, "/setSpeed 26").contains("your max number is: 25.5"));
        assertTrue(said(alex, "/setSpeed fast").contains("That's not a valid number"));
        assertTrue(said(alex, "/setSpeed").contains("/setSpeed <number> your max number is: 25.5"));
        assertEquals(0.25f, alex.getWalkSpeed(), 1e-6);
    }
}
