// Stand-in for the core library's entity damage event.
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCEntity;

/** Damage about to be done to an entity; a cancelled event does none. */
public class MCEntityDamageEvent {

    private final MCEntity entity;
    public boolean cancelled;

    public MCEntityDamageEvent(MCEntity entity) { this.entity = entity; }
    public MCEntity getEntity() { return entity; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
