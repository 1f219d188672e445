/*
 * Sets up the mod's fixes at startup. The Bedrock respawn-timestamp listener is always registered.
 * The inventory and spawn-protection listeners are registered only when their config flags are
 * true, which is the default. Next come the chunk-reload command, its short alias, the offhand
 * command and a movement-check hook, and last the Geyser transfer listener if Geyser's API class
 * can be loaded.
 */
package com.taldalia.geyserfix;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.geyserfix.command.ChunkReloadCommand;
import com.taldalia.geyserfix.command.OffhandCommand;
import com.taldalia.geyserfix.listener.BedrockMovementListener;
import com.taldalia.geyserfix.listener.GeyserTransferListener;
import com.taldalia.geyserfix.listener.InventoryShiftClickListener;
import com.taldalia.geyserfix.listener.SpawnProtectionListener;

import net.fabricmc.api.ModInitializer;

public class GeyserFixesMod implements ModInitializer {

    @Override
    public void onInitialize() {
        MCApi.log("GeyserFixes Mod Initializing...");

        // Prevent Bedrock Kick (from movement)
        new BedrockMovementListener().register();

        // Inventory Fix
        boolean invFixEnabled = MCApi.getConfig("geyserfixes").getBoolean("enable-inventory-fix", true);
        // The flag is read only once, at initialization, so changing it later has no effect until
        // the mod initializes again.
        if (invFixEnabled) {
            new InventoryShiftClickListener().register();
        }

        // Spawn Protection
        boolean spawnProtectEnabled = MCApi.getConfig("geyserfixes").getBoolean("spawn-protection.enabled", true);
        if (spawnProtectEnabled) {
            new SpawnProtectionListener().register();
        }

        // Command: /chunkreload
        ChunkReloadCommand chunkReloadCommand = new ChunkReloadCommand();
        MCApi.getCommandManager().registerCommand("chunkreload", (sender, args) -> {
            chunkReloadCommand.execute((MCPlayer) sender, (String[]) args);
        });
        
        // The alias gets its own instance, but ChunkReloadCommand has no fields, so it behaves the
        // same as reusing the first one.
        ChunkReloadCommand shortChunkReloadCommand = new ChunkReloadCommand();
        MCApi.getCommandManager().registerCommand("r", (sender, args) -> {
            shortChunkReloadCommand.execute((MCPlayer) sender, (String[]) args);
        });

        // Command: /offhand
        OffhandCommand offhandCommand = new OffhandCommand();
        MCApi.getCommandManager().registerCommand("offhand", (sender, args) -> {
            offhandCommand.execute((MCPlayer) sender, (String[]) args);
        });

        // Skip movement checks for Bedrock players during their respawn window
        MCApi.getEventManager().registerPlayerMovementCheckEvent(event -> {
            try {
                // Java players are never exempted, and events that carry no player are skipped.
                if (event.getPlayer() == null || !event.getPlayer().isBedrockPlayer()) return;
                // BedrockMovementListener fills this timestamp map on join and respawn, and the
                // lookup also evicts entries older than 4 seconds.
                if (BedrockMovementListener.isRespawnProtected(event.getPlayer().getUniqueId())) {
                    event.setCancelled(true);
                }
            } catch (Exception e) {
                // The error is printed and swallowed, so the event is left uncancelled.
                e.printStackTrace();
            }
        });

        // Transfer fix (if Geyser present)
        try {
            // The class is probed first so that GeyserTransferListener, which imports Geyser
            // types, is only loaded when Geyser is present; any Throwable, including
            // NoClassDefFoundError, is ignored.
            Class.forName("org.geysermc.geyser.api.GeyserApi");
            GeyserTransferListener.register();
        } catch (Throwable ignored) {}

        MCApi.log("GeyserFixes Mod Initialized!");
    }
}
