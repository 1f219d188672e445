/*
 * Makes a player's client reload nearby chunks. It teleports the player to the same coordinates
 * and rotation in another dimension, then brings them back to the saved location one scheduler
 * tick later.
 */
package com.taldalia.geyserfix.command;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.location.MCLocation;

public class ChunkReloadCommand {

    public void execute(MCPlayer player, String[] args) {
        MCApi.log("[GeyserFixes] ChunkReloadCommand triggered for " + player.getName());
        MCLocation originalLoc = player.getLocation();
        
        MCApi.log("[GeyserFixes] Force teleporting " + player.getName() + " to another dimension...");
        
        // Dimensions are given to MCApi.createLocation in this world-key string form.
        String worldKeysNether = "ResourceKey[minecraft:dimension / minecraft:the_nether]";
        String worldKeysEnd = "ResourceKey[minecraft:dimension / minecraft:the_end]";
        
        // A player whose world name contains the_nether goes to the end, and every other player
        // goes to the nether, so the temporary world differs from the current one.
        String tempDim = originalLoc.getWorldName().contains("the_nether") ? worldKeysEnd : worldKeysNether;
        
        MCLocation tempLoc = MCApi.createLocation(tempDim, originalLoc.getX(), originalLoc.getY(), originalLoc.getZ(), originalLoc.getYaw(), originalLoc.getPitch());
        player.teleport(tempLoc);
        
        // originalLoc was captured before the first teleport, so the return trip restores the
        // exact position and rotation.
        MCApi.getScheduler().runTaskLater(() -> {
            player.teleport(originalLoc);
            MCApi.log("[GeyserFixes] Teleported " + player.getName() + " back from Nether to reload chunks.");
        }, 1L);
    }
}
