// Stand-in for Minecraft's Player: its inventory menu is laid out as the game's.
package net.minecraft.world.entity.player;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0) {};
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public boolean creative;

    public Player(Level level) {
        super(level);
        // 0 result, 1-4 crafting, 5-8 armor head to feet, 9-35 main, 36-44 hotbar, 45 offhand
        final SimpleContainer crafting = new SimpleContainer(5);
        for (int i = 0; i < 46; i++)
            inventoryMenu.addSlot(i < 5 ? new Slot(crafting, i) : new Slot(inventory, i < 9 ? 44 - i : i < 36 ? i : i < 45 ? i - 36 : Inventory.SLOT_OFFHAND));
    }

    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return creative; }
    public String typeHolder() { return "player"; }
    /**
     * Empty body here, where the game's plays the equip sound and sends a game event.
     */
    public void onEquipItem(EquipmentSlot slot, ItemStack oldItem, ItemStack newItem) {}

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : inventory.getItem(slot == EquipmentSlot.OFFHAND ? Inventory.SLOT_OFFHAND : 36 + slot.getIndex());
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        final Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable == null ? EquipmentSlot.MAINHAND : equippable.slot();
    }
}
