// Stand-in for the core library's MCPlayer: a console player whose messages and syncs are printed.
package com.taldalia.corelib.api.entity;

import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.UUID;

/** A player; the UUID comes from the name, so a player who joins again keeps it. */
public class MCPlayer implements MCEntity {

    private final String name;
    private final boolean bedrock;
    /** Slots 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand. */
    private final MCInventory inventory = new MCInventory(41);
    /** The open container or null, the place and the held slot, as the server sets them. */
    public MCInventory openInventory;
    public MCLocation location;
    public int heldSlot;

    public MCPlayer(String name, boolean bedrock, MCLocation location) {
        this.name = name;
        this.bedrock = bedrock;
        this.location = location;
    }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public String getName() { return name; }
    public boolean isBedrockPlayer() { return bedrock; }
    public MCInventory getInventory() { return inventory; }
    public MCItemStack getItemInHand() { return inventory.getItem(heldSlot); }
    public int getHeldItemSlot() { return heldSlot; }
    public MCLocation getLocation() { return location; }

    public void teleport(MCLocation to) {
        location = to;
        System.out.println(name + " teleported to " + to);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void updateInventory() {
        System.out.println(name + " inventory synced:" + inventory + (openInventory == null ? "" : " | top:" + openInventory));
    }
}
