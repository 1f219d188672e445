package com.taldalia.geyserfix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The fixes that the config can switch off stay off when it does. */
class SwitchedOffTest extends ConsoleHarness {

    @BeforeAll
    static void switchOff() throws Exception {
        config("spawn-protection.enabled=false\n");
    }

    @AfterAll
    static void restore() throws Exception {
        config(null);
    }

    @Test
    void noSpawnProtection() throws Exception {
        String out = play("join Alex", "damage Alex 4");
        assertFalse(out.contains("Granted spawn protection"), out);
        assertTrue(out.contains("Alex took 4 damage"), out);
    }
}
