/*
 * Writes a config that turns off spawn protection and the inventory fix before any play loads the
 * mod, then expects a first join to take full damage and a Bedrock chest shift-click to move the
 * stack as a Java one does.
 */
package com.taldalia.geyserfix;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The fixes that the config switches off stay off. */
class SwitchedOffTest extends ConsoleHarness {

    @BeforeAll
    static void switchOff() throws Exception {
        config("spawn-protection.enabled=false\nenable-inventory-fix=false\n");
    }

    @AfterAll
    static void restore() throws Exception {
        config(null);
    }

    @Test
    void noSpawnProtectionNorInventoryFix() throws Exception {
        prints("Initialized!\nAlex took 4 damage", "join Alex", "damage Alex 4");
        prints("moved DIAMOND x5 to bottom[0]", "join Bo bedrock", "open Bo chest", "put Bo 0 DIAMOND 5", "shiftclick Bo top 0");
    }
}
