/*
 * Plays each job of the mod as console lines through ConsoleHarness and checks the printed text,
 * where a pattern that includes "\n" must match whole lines printed one after another. The mod
 * loads once for this class and the console server's player map is static, so players and their
 * state stay for the rest of the run; this is why each test joins names of its own.
 */
package com.taldalia.geyserfix;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Each job of the mod, played at the console; every test has players of its own. */
class GeyserFixesTest extends ConsoleHarness {

    /**
     * MCPlayer.teleport prints the name, " teleported to " and then the world key and coordinates,
     * so TO + "the_nether] 50.0 64.0 0.0" matches a hop to the nether at x 50, y 64, z 0.
     */
    private static final String TO = " teleported to ResourceKey[minecraft:dimension / minecraft:";

    @Test
    void theLoadedModRegistersItsCommands() throws Exception {
        // Both an unregistered command name and a line that throws print "unknown", so this one
        // check covers all three names.
        assertFalse(play("join Zed", "cmd Zed chunkreload", "cmd Zed r", "cmd Zed offhand").contains("unknown"));
    }

    @Test
    void spawnProtectionLastsUntilAMoveOrTurn() throws Exception {
        prints("damage to Al cancelled\n[GeyserFixes] Spawn protection removed for Al due to movement.\nAl took 4 damage",
                "join Al", "damage Al 4", "move Al 1 64 0", "damage Al 4");
        // The move goes to 0 64 0 with yaw 0 and pitch 0, which is exactly where the player
        // joined, so nothing changes and the protection is expected to stay.
        prints("damage to Bea cancelled", "join Bea", "move Bea 0 64 0 0 0", "damage Bea 1");
        // Only the yaw changes here, from 0 to 90, so this case proves that a turn alone removes
        // the protection.
        prints("Bea took 1 damage", "move Bea 0 64 0 90 0", "damage Bea 1");
        prints("Granted spawn protection to Bea\ndamage to Bea cancelled", "respawn Bea", "damage Bea 1");
    }

    @Test
    void spawnProtectionExpires() throws Exception {
        config("spawn-protection.max-duration-seconds=1\n");
        play("join Cy");
        // The console ticks once per line and no line runs during the sleep, so the protection is
        // expected to lapse on wall-clock time.
        Thread.sleep(1100);
        prints("Cy took 2 damage", "damage Cy 2");
        config(null);
    }

    @Test
    void aBedrockPlayerSkipsTheMovementCheckAfterJoining() throws Exception {
        // A 50-block step is 2500 squared, far over the console's limit of 100, so the move passes
        // only if the movement check is cancelled.
        String out = play("join Steve bedrock", "move Steve 50 64 0");
        prints("Steve" + TO + "the_nether] 50.0 64.0 0.0", "cmd Steve r");
        assertFalse(out.contains("moved too quickly"), out);
    }

    @Test
    void aJavaPlayerIsCheckedAndTheBedrockWindowClosesUntilARespawn() throws Exception {
        prints("Eve moved too quickly!", "join Eve", "move Eve 50 64 0");
        play("join Dan bedrock");
        // No lines run during the 4.1 seconds, so the expected ending of Dan's exemption comes
        // from wall-clock time, not ticks.
        Thread.sleep(4100);
        prints("Dan moved too quickly!", "move Dan 50 64 0");
        assertFalse(play("respawn Dan", "move Dan 50 64 0").contains("moved too quickly"));
    }

    @Test
    void aBedrockShiftClickOutOfAChestIsCancelledAndResynced() throws Exception {
        // The synced line shows no player slots before " | top:" and the diamond still in chest
        // slot 0, so the stack has not moved.
        prints("Handling Bedrock shift-click issue for Finn\nFinn inventory synced: | top: 0=DIAMOND x5\nshift-click cancelled",
                "join Finn bedrock", "open Finn chest", "put Finn 0 DIAMOND 5", "shiftclick Finn top 0");
    }

    @Test
    void javaShiftClicksAndBedrockResultSlotsMove() throws Exception {
        prints("moved DIAMOND x5 to bottom[0]", "join Gus", "open Gus chest", "put Gus 0 DIAMOND 5", "shiftclick Gus top 0");
        // On a crafting table, slot 0 is a result slot, and this case expects a Bedrock player's
        // click there to go through; the sync line comes after the move, so it shows STICK x4 in
        // slot 0 and an empty top.
        prints("moved STICK x4 to bottom[0]\nHal inventory synced: 0=STICK x4 | top:\n",
                "join Hal bedrock", "open Hal crafting", "put Hal 0 STICK 4", "shiftclick Hal top 0");
    }

    @Test
    void offhandSwapsTheHeldSlot() throws Exception {
        prints("synced: 0=SHIELD x1 40=DIAMOND_SWORD x1\n[to Ivy] §aSwapped",
                "join Ivy", "give Ivy 0 DIAMOND_SWORD 1", "give Ivy 40 SHIELD 1", "cmd Ivy offhand");
        // After the first swap, slot 0 holds the shield and 40 the sword; holding empty slot 2
        // then moves the sword into slot 2 and leaves the offhand empty.
        prints("synced: 0=SHIELD x1 2=DIAMOND_SWORD x1\n", "hold Ivy 2", "cmd Ivy offhand");
        prints("Jo\n[to Jo] §cYou are not holding anything!\n", "join Jo", "cmd Jo offhand");
    }

    @Test
    void chunkReloadHopsToAnotherDimensionAndBack() throws Exception {
        prints("Kim" + TO + "the_nether] 10.0 70.0 10.0\nKim" + TO + "overworld] 10.0 70.0 10.0",
                "join Kim", "tp Kim overworld 10 70 10", "cmd Kim chunkreload");
        prints("Kim" + TO + "the_end] 10.0 70.0 10.0\nKim" + TO + "the_nether] 10.0 70.0 10.0",
                "tp Kim the_nether 10 70 10", "cmd Kim r");
    }

    @Test
    void aTransferWithoutABedrockTargetGetsOne() throws Exception {
        // The three cases: no Bedrock target becomes the same host on 19132, localhost keeps its
        // port 25570, and a target that is already set stays as it was.
        prints("transfer: java mc.example.net:25565, bedrock mc.example.net:19132\n"
                + "transfer: java localhost:25570, bedrock localhost:25570\n"
                + "transfer: java mc.example.net:25565, bedrock be.example.net:19140\n",
                "transfer mc.example.net 25565", "transfer localhost 25570", "transfer mc.example.net 25565 be.example.net 19140");
    }
}
