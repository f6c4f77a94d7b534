// Stand-in for the Bukkit API (not Bukkit's code): a thing in the stand-in world, with plain state.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity implements CommandSender {
    private static int lastId;

    private final int entityId = ++lastId;
    private final UUID uuid;
    private final EntityType type;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private boolean customNameVisible;

    public Entity(EntityType type, UUID uuid, Location location) {
        this.type = type;
        this.uuid = uuid;
        this.location = location;
    }

    public int getEntityId() { return entityId; }

    public UUID getUniqueId() { return uuid; }

    public EntityType getType() { return type; }

    /** The custom name when there is one, otherwise the kind's name, such as "Zombie". */
    @Override
    public String getName() {
        if (customName != null) return customName;
        String kind = type.name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
    }

    /** Only players read what they are sent. */
    @Override
    public void sendMessage(String message) {
    }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public Location getLocation() { return location.clone(); }

    /**
     * Returns nothing and always moves; Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location to) { location = to.clone(); }

    public Vector getVelocity() { return velocity.clone(); }

    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

    /** The other entities of the world within x, y and z blocks on each axis. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity other : location.getWorld().getEntities()) {
            Location at = other.location;
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }
}
