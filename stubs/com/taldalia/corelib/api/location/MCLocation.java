// Stand-in for the core library's MCLocation.
package com.taldalia.corelib.api.location;

/** An immutable place: a world (the game's dimension key), coordinates and rotation. */
public record MCLocation(String world, double x, double y, double z, float yaw, float pitch) {
    public String getWorldName() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    @Override public String toString() { return world + " " + x + " " + y + " " + z; }
}
