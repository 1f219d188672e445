// Stand-in for the Minecraft server with Fabric, played from the console.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCEntityDamageEvent;
import com.taldalia.corelib.api.event.MCInventoryClickEvent;
import com.taldalia.corelib.api.event.MCInventoryClickEvent.SlotType;
import com.taldalia.corelib.api.event.MCPlayerEvent;
import com.taldalia.corelib.api.event.MCPlayerMoveEvent;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;

import net.fabricmc.api.ModInitializer;
import org.geysermc.geyser.api.GeyserApi;
import org.geysermc.geyser.api.event.java.ServerTransferEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

/** Loads the mod as Fabric does, then runs each line of standard input, a tick after each. */
public final class ConsoleServer {

    private static final Map<String, MCPlayer> PLAYERS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handle(line);
        }
    }

    /** Creates each class named in entrypoints.main of fabric.mod.json and calls onInitialize(). */
    public static void load() throws Exception {
        var json = new InputStreamReader(ConsoleServer.class.getResourceAsStream("/fabric.mod.json"));
        var entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        // Only plain string entries are read here; Fabric also accepts an entry given as an object
        // with an adapter and a value, and getAsString fails on such an object.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }

    /** Runs one line, then one tick; a line that can't be read is answered and skipped. */
    public static void handle(String line) {
        try {
            run(line.trim().split("\\s+"));
        } catch (RuntimeException unreadable) {
            System.out.println("unknown command: " + line);
        }
        // Time here moves one tick per console line, unlike a real server, which ticks on its own
        // clock about twenty times a second.
        MCApi.getScheduler().tick();
    }

    private static void run(String[] words) {
        MCApi.EventManager events = MCApi.getEventManager();
        if (words[0].equals("transfer")) {
            boolean preset = words.length > 3;
            ServerTransferEvent transfer = GeyserApi.api().eventBus().fire(new ServerTransferEvent(words[1],
                    Integer.parseInt(words[2]), preset ? words[3] : null, preset ? Integer.parseInt(words[4]) : 0));
            System.out.println("transfer: java " + transfer.host() + ":" + transfer.port()
                    + ", bedrock " + transfer.bedrockHost() + ":" + transfer.bedrockPort());
            return;
        }
        MCPlayer player = PLAYERS.get(words.length > 1 ? words[1] : "");
        if (player == null && !words[0].equals("join")) throw new IllegalArgumentException("no player");
        switch (words[0]) {
            case "join" -> {
                player = new MCPlayer(words[1], words.length > 2 && words[2].equals("bedrock"),
                        MCApi.createLocation(world("overworld"), 0, 64, 0, 0, 0));
                PLAYERS.put(words[1], player);
                events.fire("join", new MCPlayerEvent(player));
            }
            case "respawn" -> events.fire("respawn", new MCPlayerEvent(player));
            case "move" -> {
                MCLocation from = player.location;
                boolean turns = words.length > 5;
                MCLocation to = MCApi.createLocation(from.world(), num(words[2]), num(words[3]), num(words[4]),
                        turns ? (float) num(words[5]) : from.yaw(), turns ? (float) num(words[6]) : from.pitch());
                double dx = to.x() - from.x(), dy = to.y() - from.y(), dz = to.z() - from.z();
                // Only the squared length of one move is tested against 100 here; the game's own
                // check also subtracts the squared velocity, scales the limit by the move packets
                // received, and allows 300 when gliding with an elytra.
                if (!events.fire("check", new MCPlayerEvent(player)).cancelled && dx * dx + dy * dy + dz * dz > 100) {
                    System.out.println(words[1] + " moved too quickly!");
                } else {
                    events.fire("move", new MCPlayerMoveEvent(player, from, to));
                    player.location = to;
                }
            }
            case "damage" -> {
                num(words[2]);
                System.out.println(events.fire("damage", new MCEntityDamageEvent(player)).cancelled
                        ? "damage to " + words[1] + " cancelled" : words[1] + " took " + words[2] + " damage");
            }
            case "tp" -> {
                if (!words[2].matches("overworld|the_nether|the_end")) throw new IllegalArgumentException();
                player.location = MCApi.createLocation(world(words[2]), num(words[3]), num(words[4]), num(words[5]),
                        player.location.yaw(), player.location.pitch());
            }
            case "give", "put" -> (words[0].equals("give") ? player.getInventory() : player.openInventory).setItem(
                    Integer.parseInt(words[2]), new MCItemStack(MCMaterial.valueOf(words[3]), Integer.parseInt(words[4])));
            case "hold" -> player.heldSlot = Objects.checkIndex(Integer.parseInt(words[2]), 9);
            case "open" -> player.openInventory = new MCInventory(Map.of("chest", 27, "crafting", 10).get(words[2]));
            case "shiftclick" -> {
                if (!words[2].matches("top|bottom")) throw new IllegalArgumentException();
                boolean top = words[2].equals("top");
                MCInventory clicked = top ? player.openInventory : player.getInventory();
                MCInventory other = top ? player.getInventory() : player.openInventory;
                int slot = Objects.checkIndex(Integer.parseInt(words[3]), clicked.slots.length);
                int to = Arrays.asList(other.slots).subList(0, top ? 36 : other.slots.length).indexOf(null);
                // A crafting table, the only container of 10 slots, has its result in slot 0.
                SlotType type = top && slot == 0 && clicked.slots.length == 10 ? SlotType.RESULT : SlotType.CONTAINER;
                if (events.fire("click", new MCInventoryClickEvent(player, clicked, slot, type)).cancelled) {
                    System.out.println("shift-click cancelled");
                } else if (clicked.getItem(slot) != null && to >= 0) {
                    System.out.println("moved " + clicked.getItem(slot) + " to " + (top ? "bottom" : "top") + "[" + to + "]");
                    other.setItem(to, clicked.getItem(slot));
                    clicked.setItem(slot, null);
                }
            }
            case "cmd" -> {
                BiConsumer<Object, Object> command = MCApi.getCommandManager().get(words[2]);
                if (command == null) System.out.println("unknown command: " + words[2]);
                else command.accept(player, Arrays.copyOfRange(words, 3, words.length));
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }

    /** The game's key of a dimension. */
    private static String world(String dimension) {
        return "ResourceKey[minecraft:dimension / minecraft:" + dimension + "]";
    }
}
