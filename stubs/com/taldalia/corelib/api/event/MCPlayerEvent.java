// Stand-in for the core library's player events: join, respawn and the movement check.
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;

/** Something that happens to a player; a cancelled movement check lets any move through. */
public class MCPlayerEvent {

    private final MCPlayer player;
    public boolean cancelled;

    public MCPlayerEvent(MCPlayer player) { this.player = player; }
    public MCPlayer getPlayer() { return player; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
