// Stand-in for the core library's MCApi: log, config, scheduler, commands, events and locations.
package com.taldalia.corelib.api;

import com.taldalia.corelib.api.event.MCEntityDamageEvent;
import com.taldalia.corelib.api.event.MCInventoryClickEvent;
import com.taldalia.corelib.api.event.MCPlayerEvent;
import com.taldalia.corelib.api.event.MCPlayerMoveEvent;
import com.taldalia.corelib.api.location.MCLocation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** The mod's one way to the game: logging, config files, the tick scheduler, commands and events. */
public final class MCApi {

    private static final Scheduler SCHEDULER = new Scheduler();
    private static final CommandManager COMMANDS = new CommandManager();
    private static final EventManager EVENTS = new EventManager();

    public static void log(String message) {
        System.out.println(message);
    }

    /** Reads config/<name>.properties from the working directory; a missing file has no keys. */
    public static Config getConfig(String name) {
        Config config = new Config();
        try (var reader = Files.newBufferedReader(Path.of("config", name + ".properties"))) {
            config.load(reader);
        } catch (IOException missing) {
            // Every key gives the caller's default.
        }
        return config;
    }

    public static Scheduler getScheduler() { return SCHEDULER; }
    public static CommandManager getCommandManager() { return COMMANDS; }
    public static EventManager getEventManager() { return EVENTS; }

    public static MCLocation createLocation(String world, double x, double y, double z, float yaw, float pitch) {
        return new MCLocation(world, x, y, z, yaw, pitch);
    }

    /** One config file's keys; a missing key gives the caller's default. */
    public static final class Config extends Properties {
        public boolean getBoolean(String key, boolean def) {
            return Boolean.parseBoolean(getProperty(key, String.valueOf(def)).trim());
        }

        public long getLong(String key, long def) {
            return Long.parseLong(getProperty(key, String.valueOf(def)).trim());
        }
    }

    /** Runs tasks on the server's ticks; the server calls tick() after each line. */
    public static final class Scheduler {
        private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
        private long now;

        public void runTask(Runnable task) { runTaskLater(task, 1L); }
        public void runTaskLater(Runnable task, long ticks) { tasks.add(Map.entry(now + ticks, task)); }

        public void tick() {
            now++;
            List<Map.Entry<Long, Runnable>> due = new ArrayList<>();
            tasks.removeIf(task -> task.getKey() <= now && due.add(task));
            due.forEach(task -> task.getValue().run());
        }
    }

    /** Commands by name; a handler takes the sender and a String[] of arguments. */
    public static final class CommandManager extends HashMap<String, BiConsumer<Object, Object>> {
        public void registerCommand(String name, BiConsumer<Object, Object> handler) { put(name, handler); }
    }

    /** The handlers of each kind of event, called in the order they registered. */
    public static final class EventManager {
        private final Map<String, List<Consumer<Object>>> handlers = new HashMap<>();

        public void registerPlayerJoinEvent(Consumer<MCPlayerEvent> handler) { add("join", handler); }
        public void registerPlayerRespawnEvent(Consumer<MCPlayerEvent> handler) { add("respawn", handler); }
        public void registerPlayerMoveEvent(Consumer<MCPlayerMoveEvent> handler) { add("move", handler); }
        public void registerPlayerMovementCheckEvent(Consumer<MCPlayerEvent> handler) { add("check", handler); }
        public void registerEntityDamageEvent(Consumer<MCEntityDamageEvent> handler) { add("damage", handler); }
        public void registerInventoryClickEvent(Consumer<MCInventoryClickEvent> handler) { add("click", handler); }

        @SuppressWarnings("unchecked")
        private void add(String kind, Consumer<?> handler) {
            handlers.computeIfAbsent(kind, k -> new ArrayList<>()).add((Consumer<Object>) handler);
        }

        /** The server's way in: hands the event to each handler of its kind and gives it back. */
        public <T> T fire(String kind, T event) {
            handlers.getOrDefault(kind, List.of()).forEach(handler -> handler.accept(event));
            return event;
        }
    }
}
