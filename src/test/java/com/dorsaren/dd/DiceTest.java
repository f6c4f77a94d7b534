/*
 * Tests the three dice commands: a natural roll of 1 to sides plus a bonus from the chosen score
 * and luck, the colour of the line, who within 15 blocks hears it, argument checks and tab
 * completion. Rolls are random, so assertRoll parses each line and checks ranges rather than exact
 * values.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DiceTest extends PluginTest {
    private static final String INVALID = "§c§l(!) §cThat's not a valid number or category";
    /**
     * Matches lines such as rolled: 7 + (2) /20 strength. The groups are the natural roll, a bonus
     * that may be negative, the sides, then the category, with an optional critical wording and a
     * closing !.
     */
    private static final Pattern ROLL = Pattern.compile("rolled(?: a critical ?)?:? (\\d+) \\+ \\((-?\\d+)\\) /(\\d+) (\\w+)!?$");

    /** The line shows a natural roll in 1..sides and a bonus in min..max, red when the total is at most sides/4. */
    private static void assertRoll(String line, int sides, int min, int max, String category) {
        Matcher m = ROLL.matcher(line);
        assertTrue(m.find(), line);
        int natural = Integer.parseInt(m.group(1)), bonus = Integer.parseInt(m.group(2));
        assertTrue(natural >= 1 && natural <= sides && bonus >= min && bonus <= max, line);
        assertEquals(sides + " " + category, m.group(3) + " " + m.group(4), line);
        // On a d20, sides / 4 is 5, so a total of 5 or less must be red. On a d4, only totals of 1
        // or less are red.
        assertEquals(natural + bonus <= sides / 4 ? "§c" : "§a", line.substring(0, 2), line);
    }

    private Player joinAt(String name, int x) {
        Player player = server.join(name);
        player.teleport(new Location(server.getWorld(), x, 64, 0));
        return player;
    }

    @Test
    void diceShowsTheRollWithTheModifierToPlayersWithin15Blocks() throws Exception {
        Player alex = server.join("Alex");
        Player bob = joinAt("Bob", 15);
        Player carl = joinAt("Carl", 16);
        // Strength 15 gives 15 / 2 - 5 = 2, and with no luck set the bonus is exactly 2.
        put(alex, "str", 15);
        int carlHad = carl.getMessages().size();

        List<String> told = run(alex, "/dice 20 strength");

        // The roller gets one line. Bob, moved to x 15, is told with Alex's name, while Carl at x
        // 16 hears nothing, so the 15-block reach includes its edge.
        assertEquals(1, told.size());
        assertTrue(told.get(0).contains("You rolled"), told.get(0));
        assertRoll(told.get(0), 20, 2, 2, "strength");
        assertTrue(last(bob).contains("Alex"));
        assertRoll(last(bob), 20, 2, 2, "strength");
        assertEquals(carlHad, carl.getMessages().size());
    }

    @Test
    void eachCategoryTakesHalfItsScoreMinusFiveAndInitiativeTakesDexterity() throws Exception {
        Player alex = server.join("Alex");
        // Worked values: 17 / 2 = 8, then 8 - 5 = 3; 6 / 2 - 5 = -2; initiative uses dexterity 14
        // for 2. Mixed-case categories are echoed in lower case.
        String[][] scores = {{"str", "strength", "10", "0"}, {"dex", "dexterity", "14", "2"}, {"con", "constitution", "17", "3"},
                {"int", "intelligence", "18", "4"}, {"wis", "WISDOM", "12", "1"}, {"cha", "Charisma", "6", "-2"}};
        for (String[] s : scores) put(alex, s[0], Integer.parseInt(s[2]));
        for (String[] s : scores) {
            int modifier = Integer.parseInt(s[3]);
            assertRoll(run(alex, "/dice 12 " + s[1]).get(0), 12, modifier, modifier, s[1].toLowerCase());
        }
        assertRoll(run(alex, "/dice 12 initiative").get(0), 12, 2, 2, "initiative");

        // The total, bonus included, decides the red line: always red with -5 on a d4, never with +10.
        put(alex, "str", 0);
        assertRoll(run(alex, "/dice 4 strength").get(0), 4, -5, -5, "strength");
        assertTrue(last(alex).startsWith("§c"));
        put(alex, "str", 30);
        assertRoll(run(alex, "/dice 4 strength").get(0), 4, 10, 10, "strength");
        assertTrue(last(alex).startsWith("§a"));
    }

    @Test
    void luckOneAddsOneLuckTwoAddsOneToFourLuckThreeOneToSix() throws Exception {
        Player alex = server.join("Alex");
        put(alex, "dex", 10);
        // With dexterity 10 the modifier is 0, so the bonus comes from luck alone: exactly 1 at
        // luck 1, up to 4 at luck 2 and up to 6 at luck 3. Index 0 is unused, and thirty rolls per
        // level make an out-of-range bonus likely to show.
        int[] highest = {0, 1, 4, 6};
        for (int luck = 1; luck <= 3; luck++) {
            put(alex, "lck", luck);
            for (int i = 0; i < 30; i++) {
                assertRoll(run(alex, "/dice 8 dexterity").get(0), 8, 1, highest[luck], "dexterity");
            }
        }
    }

    @Test
    void badNumbersAndWrongArgumentCountsAreRefused() {
        Player alex = server.join("Alex");
        Player bob = server.join("Bob");
        int bobHad = bob.getMessages().size();
        // Zero sides is refused like a non-number, and wrong argument counts get the usage text.
        // Nobody else is told, and nothing throws.
        for (String line : List.of("/dice abc strength", "/dice 0 strength")) {
            assertEquals(List.of(INVALID), run(alex, line), line);
        }
        for (String line : List.of("/dice 20", "/dice 20 strength extra")) {
            assertEquals(List.of("§c§l(!) §c/dice <number> <category>"), run(alex, line), line);
        }
        assertEquals(bobHad, bob.getMessages().size());
        for (String command : List.of("diceadvantage", "dicedisadvantage")) {
            run(alex, "/" + command + " x strength");
            assertEquals(INVALID, last(alex));
            run(alex, "/" + command + " 0 strength");
            assertEquals(INVALID, last(alex));
        }
        assertEquals(0, server.getErrors().size());
    }

    @Test
    void tabCompletesDieSizesThenCategoriesForTheThreeDiceCommands() {
        Player alex = server.join("Alex");
        for (String command : List.of("/dice ", "/diceadvantage ", "/dicedisadvantage ")) {
            // The sizes are 4, 8, 12 and 20 plus a <sides> placeholder, and the prefix 1 leaves
            // only 12. The categories add initiative and match a prefix without regard to case, so
            // IN gives intelligence and initiative.
            assertEquals(List.of("4", "8", "12", "20", "<sides>"), server.tabComplete(alex, command));
            assertEquals(List.of("12"), server.tabComplete(alex, command + "1"));
            assertEquals(List.of("dexterity", "strength", "constitution", "intelligence", "wisdom", "charisma", "initiative"),
                    server.tabComplete(alex, command + "20 "));
            assertEquals(List.of("intelligence", "initiative"), server.tabComplete(alex, command + "20 IN"));
            assertEquals(List.of(), server.tabComplete(alex, command + "20 x"));
            assertEquals(5, server.tabComplete(alex, command).size());
        }
    }

    @Test
    void advantageAndDisadvantageRollTwiceAndTellNearbyPlayers() throws Exception {
        Player alex = server.join("Alex");
        Player bob = server.join("Bob");
        Player carl = joinAt("Carl", 40);
        // Constitution 16 gives 3 and luck 1 adds 1, so both rolls carry a bonus of exactly 4.
        put(alex, "con", 16);
        put(alex, "lck", 1);
        int carlHad = carl.getMessages().size();
        for (String kind : List.of("advantage", "disadvantage")) {
            int bobHad = bob.getMessages().size();
            List<String> told = run(alex, "/dice" + kind + " 20 constitution");

            // Each player gets three lines: a rolling-with header, then two rolls. Bob's header
            // names Alex, and Carl, 40 blocks away, hears none.
            assertEquals(3, told.size());
            assertTrue(told.get(0).endsWith("Rolling with " + kind));
            assertRoll(told.get(1), 20, 4, 4, "constitution");
            assertRoll(told.get(2), 20, 4, 4, "constitution");
            List<String> bobs = bob.getMessages().subList(bobHad, bob.getMessages().size());
            assertEquals(3, bobs.size());
            assertTrue(bobs.get(0).endsWith("Alex rolling with " + kind));
            assertRoll(bobs.get(1), 20, 4, 4, "constitution");
            assertRoll(bobs.get(2), 20, 4, 4, "constitution");
        }
        assertEquals(carlHad, carl.getMessages().size());
    }
}
