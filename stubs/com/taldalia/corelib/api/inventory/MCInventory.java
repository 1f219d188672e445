// Stand-in for the core library's MCInventory: a fixed row of slots.
package com.taldalia.corelib.api.inventory;

import com.taldalia.corelib.api.item.MCItemStack;

/** A fixed number of slots; an empty slot holds null. */
public class MCInventory {

    public final MCItemStack[] slots;

    public MCInventory(int size) { slots = new MCItemStack[size]; }
    public MCItemStack getItem(int slot) { return slots[slot]; }
    public void setItem(int slot, MCItemStack item) { slots[slot] = item; }

    /** The filled slots, each as " <slot>=<MATERIAL> x<amount>". */
    @Override
    public String toString() {
        StringBuilder filled = new StringBuilder();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) filled.append(" " + slot + "=" + slots[slot]);
        }
        return filled.toString();
    }
}
