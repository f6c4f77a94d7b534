/*
 * Checks start-up and first join. Each of the 19 commands in the plugin description has an
 * executor, and a joining player is greeted with the plugin version. The player is given character
 * 1 with level 1, strength 8, race none and health 18, and no server error is raised.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {
    @Test
    void everyCommandHasItsExecutorAndAJoiningPlayerGetsCharacterOne() {
        for (String name : server.getPluginDescription().getCommands()) {
            assertNotNull(server.getPluginCommand(name).getExecutor(), name);
        }
        assertEquals(19, server.getPluginDescription().getCommands().size());

        Player alex = server.join("Alex");

        // The version appears in the very first message the player receives.
        assertTrue(alex.getMessages().get(0).contains("Version: " + server.getPluginDescription().getVersion()));
        String id = alex.getUniqueId().toString();
        assertEquals(1, players().getInt(id + ".char"));
        assertEquals(1, stat(alex, "lvl"));
        assertEquals(8, stat(alex, "str"));
        assertEquals("none", stat(alex, "race"));
        assertEquals(18, stat(alex, "health"));
        assertEquals(0, server.getErrors().size());
    }
}
