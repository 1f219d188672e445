/*
 * Records when Bedrock players join or respawn, so that isRespawnProtected can report whether a
 * player is still within a 4 second window. The map is static, which lets the movement-check hook
 * in the mod initializer query it without holding an instance.
 */
package com.taldalia.geyserfix.listener;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BedrockMovementListener {

    /**
     * Keyed by player UUID, so a later join or respawn overwrites the timestamp and restarts the
     * window.
     */
    private static final Map<UUID, Long> RESPAWN_TIMESTAMPS = new ConcurrentHashMap<>();
    private static final long RESPAWN_PROTECTION_MS = 4000L;

    public void register() {
        MCApi.getEventManager().registerPlayerJoinEvent(event -> onPlayerSpawn(event.getPlayer()));
        MCApi.getEventManager().registerPlayerRespawnEvent(event -> onPlayerSpawn(event.getPlayer()));
    }

    private static void onPlayerSpawn(MCPlayer player) {
        if (player == null) return;
        if (player.isBedrockPlayer()) {
            RESPAWN_TIMESTAMPS.put(player.getUniqueId(), System.currentTimeMillis());
            MCApi.log("[GeyserFixes] Granted 4s respawn clipping protection for Bedrock player " + player.getName());
        }
    }

    public static boolean isRespawnProtected(UUID uuid) {
        Long ts = RESPAWN_TIMESTAMPS.get(uuid);
        if (ts == null) return false;
        // Expired entries are removed lazily on lookup: for a spawn at 1000 ms, the player is
        // still protected at 5000 ms (4000 elapsed, which is not greater than the limit) but is
        // cleared at 5001 ms.
        if (System.currentTimeMillis() - ts > RESPAWN_PROTECTION_MS) {
            RESPAWN_TIMESTAMPS.remove(uuid);
            return false;
        }
        return true;
    }
}
