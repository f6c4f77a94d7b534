// Stand-in server's console (host code, not Bukkit's code, no plug-in logic): `mvn -q compile exec:java` starts the
// stand-in server in the working directory (data folder plugins/dd/), then reads standard input a line at a time and
// acts for the current player until "stop" or the end of input. Messages print as "[Name] message"; the console's
// own lines start with "> ". After an uncancelled event it does what the server would do (the host's part).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseArmorEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class Console {
    private static final Map<String, String> USAGE = new LinkedHashMap<>();

    static {
        for (String verb : new String[] {"join NAME", "as NAME", "/COMMAND ARGS", "tab /COMMAND ARGS", "say TEXT",
                "click SLOT [shift] [key N] [cursor MATERIAL]", "close", "inv", "status", "hold MATERIAL|N",
                "use [MATERIAL]", "drink", "drop", "pickup", "eat MATERIAL", "effect TYPE CAUSE", "sneak", "unsneak",
                "move X Y Z", "spawn TYPE [REASON]", "attack ATTACKER TARGET AMOUNT", "damage CAUSE AMOUNT",
                "touch MATERIAL AMOUNT", "kill TARGET", "heal AMOUNT", "dispense MATERIAL", "wait TICKS", "stop"}) {
            USAGE.put(verb.startsWith("/") ? "/" : verb.split(" ")[0], verb);
        }
    }

    /** A line that names something that isn't there; its message is printed. */
    private static final class Refused extends RuntimeException {
        Refused(String message) { super(message, null, false, false); }
    }

    private final Server server;
    private Player player;
    private Item dropped;

    private Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.start();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.run(line);
        }
        server.stop();
    }

    private static void say(String line) {
        System.out.println("> " + line);
    }

    /** Acts on one line; a line it can't read gets its verb's usage. */
    void run(String line) {
        line = line.stripLeading();
        if (line.isEmpty()) return;
        String verb = line.startsWith("/") ? "/" : line.split(" +")[0];
        String rest = verb.equals("/") ? line : line.substring(verb.length()).stripLeading(); // tab keeps a trailing space
        String[] a = rest.isBlank() ? new String[0] : rest.trim().split(" +");
        try {
            if (!act(verb, rest, a)) say(USAGE.containsKey(verb) ? "usage: " + USAGE.get(verb) : "unknown line; verbs: " + String.join(" ", USAGE.keySet()));
        } catch (Refused e) {
            say(e.getMessage());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            say("usage: " + USAGE.get(verb));
        }
    }

    /** False when the words don't fit the verb. */
    private boolean act(String verb, String rest, String[] a) {
        if (!verb.equals("join") && !verb.equals("wait") && USAGE.containsKey(verb) && player == null) {
            throw new Refused("nobody has joined yet: join NAME");
        }
        Player me = player;
        switch (verb) {
            case "join" -> {
                if (a.length != 1) return false;
                player = server.join(a[0]);
                say("PlayerJoinEvent: " + player.getName() + " joined and is the current player");
            }
            case "as" -> {
                if (a.length != 1) return false;
                Player other = server.getPlayer(a[0]);
                if (other == null || !other.getName().equalsIgnoreCase(a[0])) throw new Refused("no player " + a[0] + " has joined");
                player = other;
                say(player.getName() + " is the current player");
            }
            case "/" -> server.command(me, rest);
            case "tab" -> {
                if (!rest.startsWith("/")) return false;
                try {
                    List<String> completions = server.tabComplete(me, rest);
                    say(completions.isEmpty() ? "no completions" : String.join(", ", completions));
                } catch (RuntimeException e) {
                    server.error("Exception completing '" + rest + "'", e);
                }
            }
            case "say" -> {
                AsyncPlayerChatEvent e = server.chat(me, rest);
                if (e == null) return true;
                outcome(e, ", line " + String.format(e.getFormat(), me.getDisplayName(), e.getMessage()));
            }
            case "click" -> click(me, a);
            case "close" -> {
                me.closeInventory();
                say(me.getName() + " closed the inventory");
            }
            case "inv" -> {
                list(me.getName() + "'s inventory", me.getInventory());
                if (me.hasOpenInventory()) list("open " + me.getOpenInventory().getTitle(), me.getOpenInventory().getTopInventory());
            }
            case "status" -> {
                StringBuilder effects = new StringBuilder();
                for (PotionEffect effect : me.getActivePotionEffects()) effects.append(effects.length() > 0 ? ", " : "").append(effect);
                say(me.getName() + ": health " + me.getHealth() + "/" + me.getMaxHealth() + ", food " + me.getFoodLevel()
                        + ", saturation " + me.getSaturation() + ", walk speed " + me.getWalkSpeed() + ", attack speed "
                        + me.getAttribute(org.bukkit.attribute.Attribute.GENERIC_ATTACK_SPEED).getBaseValue()
                        + ", effects [" + effects + "], at " + me.getLocation() + ", velocity " + me.getVelocity()
                        + (me.isSneaking() ? ", sneaking" : ", not sneaking"));
            }
            case "hold" -> {
                if (a.length != 1) return false;
                PlayerInventory inv = me.getInventory();
                if (a[0].matches("\\d+")) {
                    int slot = Integer.parseInt(a[0]);
                    if (slot > 8) return false;
                    inv.setHeldItemSlot(slot);
                } else {
                    inv.setItemInHand(new ItemStack(material(a[0])));
                }
                say(me.getName() + " holds " + me.getItemInHand() + " (slot " + inv.getHeldItemSlot() + ")");
            }
            case "use" -> {
                if (a.length > 1) return false;
                ItemStack held = me.getItemInHand();
                Block block = a.length == 1 ? new Block(material(a[0])) : null;
                outcome(server.fire(new PlayerInteractEvent(me, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                        held.getType() == Material.AIR ? null : held, block)), "");
            }
            case "drink" -> {
                if (a.length != 0) return false;
                ItemStack held = held(me);
                if (!outcome(server.fire(new PlayerItemConsumeEvent(me, held)), "")) {
                    ItemStack now = me.getItemInHand();
                    if (now.getAmount() > 1) now.setAmount(now.getAmount() - 1);
                    else me.getInventory().setItemInHand(null);
                }
            }
            case "drop" -> {
                if (a.length != 0) return false;
                ItemStack held = held(me);
                dropped = server.getWorld().dropItemNaturally(me.getLocation(), held);
                me.getInventory().setItemInHand(null);
                say(me.getName() + " dropped " + held);
            }
            case "pickup" -> {
                if (a.length != 0) return false;
                if (dropped == null || !server.getWorld().getEntities().contains(dropped)) throw new Refused("nothing lies dropped");
                if (!outcome(server.fire(new PlayerPickupItemEvent(me, dropped)), "")) {
                    me.getInventory().addItem(dropped.getItemStack());
                    server.getWorld().getEntities().remove(dropped);
                    dropped = null;
                }
            }
            case "eat" -> {
                if (a.length != 1) return false;
                FoodLevelChangeEvent e = server.fire(new FoodLevelChangeEvent(me, me.getFoodLevel(), new ItemStack(material(a[0]))));
                if (!outcome(e, ", food level " + e.getFoodLevel())) me.setFoodLevel(e.getFoodLevel());
            }
            case "effect" -> {
                if (a.length != 2) return false;
                PotionEffectType type = PotionEffectType.valueOf(a[0].toUpperCase());
                PotionEffect effect = new PotionEffect(type, 600, 0);
                if (!outcome(server.fire(new EntityPotionEffectEvent(me, me.getPotionEffect(type), effect,
                        EntityPotionEffectEvent.Cause.valueOf(a[1].toUpperCase()), EntityPotionEffectEvent.Action.ADDED)), "")) {
                    me.addPotionEffect(effect);
                }
            }
            case "sneak", "unsneak" -> {
                if (a.length != 0) return false;
                boolean sneaking = verb.equals("sneak");
                if (!outcome(server.fire(new PlayerToggleSneakEvent(me, sneaking)), "")) me.setSneaking(sneaking);
            }
            case "move" -> {
                if (a.length != 3) return false;
                Location to = new Location(server.getWorld(), Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                if (!outcome(server.fire(new PlayerMoveEvent(me, me.getLocation(), to)), "")) me.teleport(to);
            }
            case "spawn" -> {
                if (a.length < 1 || a.length > 2) return false;
                EntityType type = EntityType.valueOf(a[0].toUpperCase());
                SpawnReason reason = a.length == 2 ? SpawnReason.valueOf(a[1].toUpperCase()) : SpawnReason.NATURAL;
                if (type == EntityType.PLAYER || type == EntityType.DROPPED_ITEM) return false;
                LivingEntity mob = server.spawn(type, me.getLocation(), reason);
                boolean stays = server.getWorld().getEntities().contains(mob);
                say("CreatureSpawnEvent: " + (stays ? "not cancelled" : "cancelled") + ", mob " + mob.getEntityId() + " " + mob.getName());
            }
            case "attack" -> {
                if (a.length != 3) return false;
                LivingEntity damager = living(a[0]), target = living(a[1]);
                hurt(new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK, Double.parseDouble(a[2])));
            }
            case "damage" -> {
                if (a.length != 2) return false;
                hurt(new EntityDamageEvent(me, DamageCause.valueOf(a[0].toUpperCase()), Double.parseDouble(a[1])));
            }
            case "touch" -> {
                if (a.length != 2) return false;
                hurt(new EntityDamageByBlockEvent(new Block(material(a[0])), me, DamageCause.CONTACT, Double.parseDouble(a[1])));
            }
            case "kill" -> {
                if (a.length != 1) return false;
                LivingEntity target = living(a[0]);
                target.setKiller(me);
                target.setHealth(0);
                outcome(server.fire(new EntityDeathEvent(target)), "");
                if (!(target instanceof Player)) server.getWorld().getEntities().remove(target);
            }
            case "heal" -> {
                if (a.length != 1) return false;
                EntityRegainHealthEvent e = server.fire(new EntityRegainHealthEvent(me, Double.parseDouble(a[0])));
                if (!outcome(e, "")) me.setHealth(Math.min(me.getMaxHealth(), me.getHealth() + e.getAmount()));
            }
            case "dispense" -> {
                if (a.length != 1) return false;
                Material type = material(a[0]);
                int slot = List.of("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET").indexOf(type.name().replaceAll(".*_", ""));
                if (slot < 0) throw new Refused(type + " is not armour");
                ItemStack armour = new ItemStack(type);
                if (!outcome(server.fire(new BlockDispenseArmorEvent(new Block(Material.DISPENSER), armour, me)), "")) {
                    me.getInventory().setItem(36 + slot, armour);
                }
            }
            case "wait" -> {
                if (a.length != 1) return false;
                server.tick(Long.parseLong(a[0]));
                say("tick " + server.getScheduler().getCurrentTick());
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private void click(Player me, String[] a) {
        int slot = Integer.parseInt(a[0]);
        boolean shift = false;
        int key = -1;
        ItemStack cursor = null;
        for (int i = 1; i < a.length; i++) {
            switch (a[i]) {
                case "shift" -> shift = true;
                case "key" -> key = Integer.parseInt(a[++i]);
                case "cursor" -> cursor = new ItemStack(material(a[++i]));
                default -> throw new IllegalArgumentException(a[i]);
            }
        }
        if (key < -1 || key > 8) throw new IllegalArgumentException("key " + key);
        Inventory clicked = me.hasOpenInventory() ? me.getOpenInventory().getTopInventory() : me.getInventory();
        if (slot < 0 || slot >= clicked.getSize()) throw new Refused("no slot " + slot + " in " + clicked.getTitle());
        InventoryClickEvent e = server.fire(new InventoryClickEvent(me.getOpenInventory(), clicked, slot, shift, key, cursor));
        if (!outcome(e, "") && cursor != null) clicked.setItem(slot, cursor);
    }

    /** Fires the damage; when it goes through, the target's health drops by the final damage, not below 0. */
    private void hurt(EntityDamageEvent e) {
        server.fire(e);
        if (!outcome(e, ", final damage " + e.getFinalDamage()) && e.getEntity() instanceof LivingEntity target) {
            target.setHealth(Math.max(0, target.getHealth() - e.getFinalDamage()));
        }
    }

    /** Prints the event's outcome line; true when it was cancelled. */
    private static boolean outcome(Event e, String detail) {
        boolean cancelled = ((Cancellable) e).isCancelled();
        say(e.getEventName() + ": " + (cancelled ? "cancelled" : "not cancelled") + detail);
        return cancelled;
    }

    private static void list(String what, Inventory inv) {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) slots.add(i + ": " + inv.getItem(i));
        say(what + (slots.isEmpty() ? ": empty" : ": " + String.join(", ", slots)));
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase());
    }

    private static ItemStack held(Player me) {
        ItemStack held = me.getItemInHand();
        if (held.getType() == Material.AIR) throw new Refused(me.getName() + " holds nothing");
        return held;
    }

    /** A joined player by name, or a mob by its number. */
    private LivingEntity living(String who) {
        if (!who.matches("\\d+")) {
            Player named = server.getPlayer(who);
            if (named != null && named.getName().equalsIgnoreCase(who)) return named;
        } else {
            for (Entity entity : server.getWorld().getEntities()) {
                if (entity.getEntityId() == Integer.parseInt(who) && entity instanceof LivingEntity mob) return mob;
            }
        }
        throw new Refused("no player or mob " + who);
    }
}
