package com.taldalia.geyserfix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The mod's commands, run by a player at the console. */
class CommandsTest extends ConsoleHarness {

    @Test
    void loadingTheModRegistersItsCommands() throws Exception {
        String out = play("join Alex", "cmd Alex chunkreload", "cmd Alex r", "cmd Alex offhand", "cmd Alex nope");
        assertTrue(out.contains("GeyserFixes Mod Initialized!"), out);
        assertFalse(out.contains("unknown command: chunkreload"), out);
        assertFalse(out.contains("unknown command: r\n"), out);
        assertFalse(out.contains("unknown command: offhand"), out);
        assertTrue(out.contains("unknown command: nope"), out);
    }
}
