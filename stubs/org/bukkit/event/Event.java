// Stand-in for the Bukkit API (not Bukkit's code): something that happened, handed to the listeners.
package org.bukkit.event;

/**
 * No abstract getHandlers, unlike Bukkit's Event.
 */
public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
