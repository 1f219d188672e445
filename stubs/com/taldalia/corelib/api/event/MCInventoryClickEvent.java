// Stand-in for the core library's inventory click event.
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;

/** A shift-click on a slot, fired before the server moves anything; a cancelled one moves nothing. */
public class MCInventoryClickEvent extends MCPlayerEvent {

    public enum Action { MOVE_TO_OTHER_INVENTORY }

    public enum SlotType { CONTAINER, RESULT }

    private final MCInventory clicked;
    private final int slot;
    private final SlotType slotType;

    public MCInventoryClickEvent(MCPlayer player, MCInventory clicked, int slot, SlotType slotType) {
        super(player);
        this.clicked = clicked;
        this.slot = slot;
        this.slotType = slotType;
    }

    public Action getAction() { return Action.MOVE_TO_OTHER_INVENTORY; }
    public MCInventory getClickedInventory() { return clicked; }
    public MCInventory getTopInventory() { return getPlayer().openInventory; }
    public MCItemStack getCurrentItem() { return clicked.getItem(slot); }
    public void setCurrentItem(MCItemStack item) { clicked.setItem(slot, item); }
    public SlotType getSlotType() { return slotType; }
}
