// Stand-in for Minecraft's AbstractContainerMenu: clicks as the game does them.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public void addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); }

    public static boolean canItemQuickReplace(Slot slot, ItemStack stack, boolean ignoreCount) {
        return slot == null || !slot.hasItem() || ItemStack.isSameItemSameComponents(stack, slot.getItem())
            && slot.getItem().getCount() + (ignoreCount ? 0 : stack.getCount()) <= stack.getMaxStackSize();
    }

    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // An outside click (slotId -999) throws here instead of dropping the carried stack as in
        // the game.
        final Slot slot = slots.get(slotId);
        final ItemStack stack = slot.getItem();
        // Places the whole carried stack for any button, with no mayPlace or stack-size check,
        // where in the game a right click places one.
        if (input == ContainerInput.PICKUP && stack.isEmpty()) {
            slot.set(carried.copy());
            carried.setCount(0);
        } else if (input == ContainerInput.PICKUP && slot.mayPickup(player)) {
            // Every button merges or swaps whole stacks here, where in the game a right click
            // takes half.
            if (ItemStack.isSameItemSameComponents(stack, carried)) {
                final int moved = Math.min(carried.getCount(), stack.getMaxStackSize() - stack.getCount());
                stack.grow(moved);
                carried.shrink(moved);
            } else {
                slot.set(carried);
                carried = stack;
            }
        } else if (input == ContainerInput.SWAP && slot.mayPickup(player)) {
            slot.set(player.getInventory().getItem(button));
            player.getInventory().setItem(button, stack);
        } else if (input == ContainerInput.CLONE && player.isCreative() && carried.isEmpty() && slot.hasItem()) {
            carried = stack.copy();
            carried.setCount(carried.getMaxStackSize());
        }
    }
}
