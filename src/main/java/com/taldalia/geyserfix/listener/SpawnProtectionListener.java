/*
 * Makes every player, Java or Bedrock, immune to damage after they join or respawn, recording the
 * start time in a per-instance map. The damage hook cancels damage to any entity whose UUID is in
 * the map and has not expired. The move hook ends protection as soon as the player's position or
 * rotation changes. Every check evicts entries older than the configured duration.
 */
package com.taldalia.geyserfix.listener;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SpawnProtectionListener {

    /**
     * Maps a UUID to the time protection began; entries are removed on movement or when a check
     * finds them expired.
     */
    private final Map<UUID, Long> invulnerablePlayers = new ConcurrentHashMap<>();

    public void register() {
        // Register Join Event
        MCApi.getEventManager().registerPlayerJoinEvent(event -> {
            makeInvulnerable(event.getPlayer());
        });

        // Register Respawn Event
        MCApi.getEventManager().registerPlayerRespawnEvent(event -> {
            makeInvulnerable(event.getPlayer());
        });

        // Register Damage Event (EntityDamage)
        MCApi.getEventManager().registerEntityDamageEvent(event -> {
            // Check if entity is invulnerable
            if (isInvulnerable(event.getEntity())) {
                // Cancelling the event blocks all damage regardless of its source.
                event.setCancelled(true);
            }
        });

        // Register Movement Event
        MCApi.getEventManager().registerPlayerMoveEvent(event -> {
            MCPlayer player = event.getPlayer();
            // The cheap map check runs first, so unprotected players skip the expiry check and its
            // config read.
            if (!invulnerablePlayers.containsKey(player.getUniqueId())) return;
            
            // Check if still valid (not expired)
            if (!isInvulnerable(player)) return;

            // Any change of rotation or position removes protection
            MCLocation from = event.getFrom();
            MCLocation to = event.getTo();
            
            // Exact inequality is used, so any nonzero change in position or angle, however small,
            // counts as movement.
            boolean cameraMoved = (from.getYaw() != to.getYaw()) || (from.getPitch() != to.getPitch());
            boolean blockMoved = (from.getX() != to.getX()) || (from.getY() != to.getY()) || (from.getZ() != to.getZ());
            
            if (cameraMoved || blockMoved) {
                MCApi.log("[GeyserFixes] Spawn protection removed for " + player.getName() + " due to movement.");
                removeInvulnerability(player);
            }
        });
    }

    private void makeInvulnerable(MCPlayer player) {
        // Joining or respawning again overwrites the start time, which restarts the full duration.
        invulnerablePlayers.put(player.getUniqueId(), System.currentTimeMillis());
        MCApi.log("[GeyserFixes] Granted spawn protection to " + player.getName());
    }

    private void removeInvulnerability(MCPlayer player) {
        invulnerablePlayers.remove(player.getUniqueId());
    }

    private boolean isInvulnerable(MCPlayer player) {
        if (player == null) return false;
        return isInvulnerable(player.getUniqueId());
    }

    /**
     * Lets the damage hook pass any entity; only players are ever added to the map, so other
     * entities return false.
     */
    private boolean isInvulnerable(MCEntity entity) {
        if (entity == null) return false;
        return isInvulnerable(entity.getUniqueId());
    }

    private boolean isInvulnerable(UUID uuid) {
        if (uuid == null) return false;
        Long timestamp = invulnerablePlayers.get(uuid);
        if (timestamp == null) return false;
        
        // Protection expires after the configured maximum duration (default 30 seconds)
        long maxDuration = MCApi.getConfig("geyserfixes").getLong("spawn-protection.max-duration-seconds", 30L) * 1000L;
        if (System.currentTimeMillis() - timestamp > maxDuration) {
            invulnerablePlayers.remove(uuid);
            return false;
        }
        
        return true;
    }
}
