// Stand-in for the core library's MCMaterial: a handful of item types for the console.
package com.taldalia.corelib.api;

/** Item types; UNKNOWN is an item the library could not name. */
public enum MCMaterial {
    UNKNOWN, DIAMOND, DIAMOND_SWORD, SHIELD, STICK, STONE, BREAD
}
