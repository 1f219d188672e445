// Stand-in for the core library's MCEntity.
package com.taldalia.corelib.api.entity;

import java.util.UUID;

/** Anything in a world that has a UUID. */
public interface MCEntity {

    UUID getUniqueId();
}
