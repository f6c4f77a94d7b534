/*
 * Tests the commands that act on a player's characters: /stats, /add, /createchar, /changechar,
 * /setname, /setsurname and the name shown in chat. A player holds up to three characters under
 * their UUID, with the active slot number at <uuid>.char. stat reads the active one, as switching
 * with /changechar shows.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CharacterTest extends PluginTest {
    private static final String DONE = "§a§l(!) §aChanges applied successfully";

    private int active(Player p) {
        return players().getInt(p.getUniqueId() + ".char");
    }

    @Test
    void statsShowsTheActiveCharacter() throws Exception {
        Player alex = server.join("Alex");
        PointBuyTest.confirm(server, alex);
        run(alex, "/setname Ada");
        // A modifier is half the score, rounded down, minus five: 15 gives 7 - 5 = 2 and 9 gives 4
        // - 5 = -1. Here 15 shows green, 10 yellow and the lower scores red.
        assertEquals(List.of("§d§l Stats", "", "§fRace: none", "§fName: Ada", "", "Level: 1", "Exp: 0/500", "",
                "Health: 18/18", "",
                "§fStrength: §a15 (Modifier = 2)", "§fDexterity: §e10 (Modifier = 0)",
                "§fConstitution: §c9 (Modifier = -1)", "§fIntelligence: §c8 (Modifier = -1)",
                "§fWisdom: §c8 (Modifier = -1)", "§fCharisma: §c8 (Modifier = -1)",
                "§fLuck: §a3", "§fAvailable points: 0"), run(alex, "/stats"));

        // With the surname removed entirely, only the name is printed. Once a surname is set, it
        // follows the name after four spaces.
        put(alex, "surname", null);
        assertTrue(run(alex, "/stats").contains("§fName: Ada"));
        run(alex, "/setsurname Lovelace");
        assertTrue(run(alex, "/stats").contains("§fName: Ada    Surname: Lovelace"));
        // A new character starts with an empty name, strength 8 and luck 0.
        run(alex, "/createchar");
        List<String> fresh = run(alex, "/stats");
        assertTrue(fresh.contains("§fName: "));
        assertTrue(fresh.contains("§fStrength: §c8 (Modifier = -1)"));
        assertTrue(fresh.contains("§fLuck: §c0"));
    }

    @Test
    void addMovesPointsIntoAScore() {
        Player alex = server.join("Alex");
        run(alex, "/set Alex points 5");
        // Three points move into strength: 8 + 3 = 11, leaving 5 - 3 = 2.
        assertEquals(List.of(DONE), run(alex, "/add strength 3"));
        assertEquals(11, stat(alex, "str"));
        assertEquals(2, stat(alex, "points"));
    }

    @Test
    void addRefusesMoreThanThePointsHeldAndANonNumber() {
        Player alex = server.join("Alex");
        run(alex, "/set Alex points 2");
        // Asking for 3 with only 2 held is refused, as are a non-number and a missing number, and
        // none of them changes anything. Spending exactly the 2 held is allowed, 8 + 2 = 10, and
        // case does not matter in the category.
        assertEquals(List.of("§c§l(!) §cYou don't have enough points"), run(alex, "/add WISDOM 3"));
        assertEquals(List.of("§c§l(!) §cThat's not a valid number or category"), run(alex, "/add wisdom x"));
        assertEquals(List.of("§c§l(!) §c/add <category> <number>"), run(alex, "/add wisdom"));
        assertEquals(8, stat(alex, "wis"));
        assertEquals(2, stat(alex, "points"));

        assertEquals(List.of(DONE), run(alex, "/add Wisdom 2"));
        assertEquals(10, stat(alex, "wis"));
        assertEquals(0, stat(alex, "points"));
    }

    @Test
    void addCompletesAnAbilityThenANumber() {
        Player alex = server.join("Alex");
        // Only the six abilities are offered, not the points, level or exp that /set offers.
        assertEquals(List.of("dexterity", "strength", "constitution", "intelligence", "wisdom", "charisma"),
                server.tabComplete(alex, "/add "));
        assertEquals(List.of("constitution", "charisma"), server.tabComplete(alex, "/add C"));
        assertEquals(List.of("<number>"), server.tabComplete(alex, "/add strength "));
    }

    @Test
    void createcharFillsSlotsUpToThreeAndChangecharSwitchesBack() {
        Player alex = server.join("Alex");
        run(alex, "/setname Ada");
        // The new slot becomes active and starts unconfirmed, with an empty name, strength 8 and
        // race none.
        assertEquals(List.of("§a§l(!) §aCharacter created successfully"), run(alex, "/createchar"));
        assertEquals(2, active(alex));
        assertEquals("", stat(alex, "name"));
        assertEquals(8, stat(alex, "str"));
        assertEquals("none", stat(alex, "race"));
        assertEquals(0, stat(alex, "confirmed"));
        run(alex, "/createchar");
        assertEquals(3, active(alex));

        // A fourth character is refused, the active slot stays 3 and no slot 4 is written.
        assertEquals(List.of("§c§l(!) §aYou already have 3 characters"), run(alex, "/createchar"));
        assertEquals(3, active(alex));
        assertFalse(players().contains(alex.getUniqueId() + ".4"));

        // Switching back brings slot 1's name, Ada, back.
        assertEquals(List.of("§a§l(!) §aCharacter successfully changed"), run(alex, "/changechar 1"));
        assertEquals(1, active(alex));
        assertEquals("Ada", stat(alex, "name"));
    }

    @Test
    void changecharRefusesAMissingSlotAndANonNumber() {
        Player alex = server.join("Alex");
        // Slot 2 was never created, so switching to it is refused. The active slot stays 1 and
        // nothing is written for slot 2.
        assertEquals(List.of("§c§l(!) §cThe id isn't valid"), run(alex, "/changechar 2"));
        assertEquals(List.of("§c§l(!) §cThat's not a valid id"), run(alex, "/changechar two"));
        assertEquals(List.of("§c§l(!) §c/changechar <id>"), run(alex, "/changechar"));
        assertEquals(1, active(alex));
        assertFalse(players().contains(alex.getUniqueId() + ".2"));
    }

    @Test
    void chatShowsNameAndSurnameToEveryone() {
        Player alex = server.join("Alex");
        Player bea = server.join("Bea");
        assertEquals(List.of(DONE), run(alex, "/setname Ada"));
        assertEquals(List.of(DONE), run(alex, "/setsurname Lovelace"));
        assertEquals("Ada", stat(alex, "name"));
        assertEquals("Lovelace", stat(alex, "surname"));

        // The percent sign comes through unchanged, and everyone sees the line under the name and
        // surname.
        server.chat(alex, "50% done");

        assertEquals("Ada Lovelace: 50% done", last(alex));
        assertEquals("Ada Lovelace: 50% done", last(bea));
    }

    @Test
    void setnameAndSetsurnameTakeExactlyOneWord() {
        Player alex = server.join("Alex");
        // A two-word name and a missing surname both show the usage text and leave the fields
        // empty.
        assertEquals(List.of("§c§l(!) §c/setname <name>"), run(alex, "/setname Ada King"));
        assertEquals(List.of("§c§l(!) §c/setsurname <surname>"), run(alex, "/setsurname"));
        assertEquals("", stat(alex, "name"));
        assertEquals("", stat(alex, "surname"));
    }
}
