// Stand-in for the Bukkit API (not Bukkit's code): a command as plugin.yml declares it.
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    /** The name as plugin.yml declares it. */
    public String getName() {
        return name;
    }
}
