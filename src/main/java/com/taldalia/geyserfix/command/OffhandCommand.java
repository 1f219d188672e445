/*
 * Swaps the item in the player's selected hotbar slot with the item in the offhand slot, then
 * resyncs the client's inventory.
 */
package com.taldalia.geyserfix.command;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;

public class OffhandCommand {

    /**
     * Inventory index that this command treats as the offhand slot.
     */
    private static final int OFFHAND_SLOT = 40;

    public void execute(MCPlayer player, String[] args) {
        MCInventory inv = player.getInventory();
        MCItemStack mainHand = player.getItemInHand();
        MCItemStack offhand = inv.getItem(OFFHAND_SLOT);

        boolean mainEmpty = (mainHand == null);
        boolean offEmpty = (offhand == null);

        // The command refuses only when both hands are empty; if one hand is empty, the other item
        // moves across and a null is left behind.
        if (mainEmpty && offEmpty) {
            player.sendMessage("§cYou are not holding anything!");
            return;
        }

        int heldSlot = player.getHeldItemSlot();
        
        // Both stacks are read before either setItem call, so the first write cannot overwrite a
        // value that is still needed.
        MCItemStack fromMain = inv.getItem(heldSlot);
        
        inv.setItem(heldSlot, offhand);
        inv.setItem(OFFHAND_SLOT, fromMain);
        
        player.updateInventory();
        player.sendMessage("§aSwapped main hand §7<-> §aoffhand.");
        MCApi.log("[GeyserFixes] Executed offhand swap for " + player.getName());
    }
}
