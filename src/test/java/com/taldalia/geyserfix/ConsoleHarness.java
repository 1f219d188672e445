package com.taldalia.geyserfix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import server.ConsoleServer;

/** Loads the mod as the console server does, at the first line played; each test class has a JVM of its own. */
abstract class ConsoleHarness {

    private static boolean loaded;

    /** Plays the lines at the console and gives back what they printed. */
    static String play(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            if (!loaded) ConsoleServer.load();
            loaded = true;
            for (String line : lines) ConsoleServer.handle(line);
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    /** Plays the lines and checks that what they printed holds the expected text. */
    static void prints(String expected, String... lines) throws Exception {
        String out = play(lines);
        assertTrue(out.contains(expected), out);
    }

    /** Writes the config in the working directory, target/; null removes it. */
    static void config(String properties) throws Exception {
        Path file = Files.createDirectories(Path.of("config")).resolve("geyserfixes.properties");
        Files.deleteIfExists(file);
        if (properties != null) Files.writeString(file, properties);
    }
}
