package com.taldalia.geyserfix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Spawn protection: no damage after a join or respawn until a move, a turn or the time limit. */
class SpawnProtectionTest extends ConsoleHarness {

    @Test
    void joinProtectsUntilTheFirstMove() throws Exception {
        String out = play("join Alex", "damage Alex 4", "move Alex 1 64 0", "damage Alex 4");
        assertTrue(out.contains("damage to Alex cancelled\n"
                + "[GeyserFixes] Spawn protection removed for Alex due to movement.\nAlex took 4 damage"), out);
    }

    @Test
    void aTurnEndsItAStillMoveKeepsItAndRespawnGrantsItAgain() throws Exception {
        assertTrue(play("join Bea", "move Bea 0 64 0 0 0", "damage Bea 1").contains("damage to Bea cancelled"));
        assertTrue(play("move Bea 0 64 0 90 0", "damage Bea 1").contains("Bea took 1 damage"));
        String out = play("respawn Bea", "damage Bea 1");
        assertTrue(out.contains("Granted spawn protection to Bea") && out.contains("damage to Bea cancelled"), out);
    }

    @Test
    void protectionExpiresAfterTheConfiguredDuration() throws Exception {
        config("spawn-protection.max-duration-seconds=1\n");
        try {
            play("join Cy");
            Thread.sleep(1100);
            assertTrue(play("damage Cy 2").contains("Cy took 2 damage"));
        } finally {
            config(null);
        }
    }
}
