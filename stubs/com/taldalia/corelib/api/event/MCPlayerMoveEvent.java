// Stand-in for the core library's move event.
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.location.MCLocation;

/** A player's move or turn from one place to another. */
public class MCPlayerMoveEvent extends MCPlayerEvent {

    private final MCLocation from;
    private final MCLocation to;

    public MCPlayerMoveEvent(MCPlayer player, MCLocation from, MCLocation to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public MCLocation getFrom() { return from; }
    public MCLocation getTo() { return to; }
}
