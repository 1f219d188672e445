// Stand-in for the core library's MCItemStack.
package com.taldalia.corelib.api.item;

import com.taldalia.corelib.api.MCMaterial;

/** An amount of one item type. */
public class MCItemStack {

    private final MCMaterial type;
    private int amount;

    public MCItemStack(MCMaterial type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public MCMaterial getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    @Override public MCItemStack clone() { return new MCItemStack(type, amount); }
    @Override public String toString() { return type + " x" + amount; }
}
