// Stand-in for Minecraft's Inventory: 36 items, armor at 36-39 feet to head, offhand at 40.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory implements net.minecraft.world.Container {
    public static final int SLOT_OFFHAND = 40;
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    private final NonNullList<ItemStack> equipment = NonNullList.withSize(5, ItemStack.EMPTY);
    /**
     * Nothing here sets this, so the selected slot always stays 0.
     */
    private int selected;
    public static int getSelectionSize() { return 9; }
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    /**
     * Slots above 40 throw here, where the game's returns an empty stack.
     */
    public ItemStack getItem(int slot) { return (slot < 36 ? items : equipment).get(slot % 36); }
    public void setItem(int slot, ItemStack stack) { (slot < 36 ? items : equipment).set(slot % 36, stack); }
}
