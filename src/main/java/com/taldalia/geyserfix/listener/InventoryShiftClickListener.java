package com.taldalia.geyserfix.listener;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCInventoryClickEvent;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;

/**
 * For Bedrock players, a shift-click out of the top inventory is cancelled and the clicked slot is
 * restored and resynced.
 */
public class InventoryShiftClickListener {

    public void register() {
        MCApi.getEventManager().registerInventoryClickEvent(this::onShiftClick);
    }

    public void onShiftClick(MCInventoryClickEvent event) {
        MCPlayer player = event.getPlayer();
        
        // Only Bedrock players
        if (!player.isBedrockPlayer()) return; 

        // Only handle shift-click moves
        if (event.getAction() != MCInventoryClickEvent.Action.MOVE_TO_OTHER_INVENTORY) return;
        MCInventory clickedInv = event.getClickedInventory();
        if (clickedInv == null) return;

        MCInventory topInv = event.getTopInventory();
        
        // Check item to move
        MCItemStack clickedItem = event.getCurrentItem();
        // Empty slots and UNKNOWN items have nothing to move.
        if (clickedItem == null || clickedItem.getType() == MCMaterial.UNKNOWN) return;

        // Result slot: let vanilla handle it and resync the inventory on the next tick
        if (event.getSlotType() == MCInventoryClickEvent.SlotType.RESULT) {
            // Result slots go to vanilla. The resync is scheduled as a task so it runs after the
            // click is processed.
            MCApi.getScheduler().runTask(() -> {
                player.updateInventory();
            });
            return; 
        }

        // A shift-click inside the player's own inventory falls through untouched.
        boolean movingToPlayerMain = false;
        
        // Clicking in the top inventory moves the item to the player's inventory
        if (clickedInv.equals(topInv)) {
            movingToPlayerMain = true;
            MCApi.log("[GeyserFixes] Handling Bedrock shift-click issue for " + player.getName());
        }

        if (movingToPlayerMain) {
            // Cancel the move, restore the clicked slot and force a resync
            event.setCancelled(true);
            
            // The clone is written back with its own amount, so the slot keeps the same stack
            // after cancelling. A zero or negative amount clears the slot instead.
            MCItemStack toMove = clickedItem.clone();
            int amountToMove = toMove.getAmount();
            
            if (amountToMove <= 0) {
                event.setCurrentItem(null);
            } else {
                toMove.setAmount(amountToMove);
                event.setCurrentItem(toMove);
            }
            
            // Pushes the restored slot to the client.
            player.updateInventory();
        }
    }
}
