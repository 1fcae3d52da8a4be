/*
 * Performs inventory moves on the client by sending container clicks through the game mode instead
 * of editing stacks directly. The slot-clicking helpers keep only slots of one container that can
 * be picked up and that pass a predicate (not worn, and optionally matching a reference stack).
 * They can also skip hotbar slots, and they report whether any slot's contents changed. The
 * pick-block handlers work out the picked stack and hand click-based callbacks to
 * Util.tryReplacePick, so the same decision logic drives client clicks here and direct stack edits
 * on the server.
 */
package net.braberex.inventory_control_tweaks;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.braberex.inventory_control_tweaks.config.ConfigManager;

import org.jetbrains.annotations.Nullable;

public final class ClientUtil {
    private ClientUtil() { throw new UnsupportedOperationException(); }

    /**
     * Every equipment slot except the main hand, so offhand and armor stacks count as worn in
     * notWorn.
     */
    private static final ImmutableList<EquipmentSlot> WEARABLE_SLOTS = Arrays.stream(EquipmentSlot.values()).filter(slot -> slot != EquipmentSlot.MAINHAND).collect(ImmutableList.toImmutableList());

    /**
     * SWAP uses the button argument as a hotbar index, so the selected hotbar slot is exchanged
     * with the menu slot slotId.
     */
    private static void swapClientSlotWithSelected(LocalPlayer player, MultiPlayerGameMode gameMode, int slotId) {
        gameMode.handleContainerInput(
            player.containerMenu.containerId, slotId, player.getInventory().getSelectedSlot(), ContainerInput.SWAP, player
        );
    }

    public static boolean isKeyPressed(KeyMapping key, Minecraft minecraft) {
        // A negative code, as for an unbound key, is treated as not pressed and the window is
        // never queried.
        final int boundKeyCode = KeyMappingHelper.getBoundKeyOf(key).getValue();
        return boundKeyCode >= 0 && InputConstants.isKeyDown(minecraft.getWindow(), boundKeyCode);
    }

    /**
     * Button 0 is a left click; the call is silently dropped when there is no game mode or player.
     */
    public static void clickSlotIndex(int index, ContainerInput input, AbstractContainerMenu menu) {
        final Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.gameMode != null && minecraft.player != null)
            minecraft.gameMode.handleContainerInput(menu.containerId, index, 0, input, minecraft.player);
    }

    /**
     * Left-clicks each slot of destination that is empty or holds the same item and components, so
     * the held stack is deposited piece by piece. It returns true as soon as stack is empty, and
     * false if the scan ends with items left. Merging into a matching slot is attempted only while
     * stack itself is below its max size.
     */
    public static boolean insertInEmptySlot(
        ItemStack stack, @Nullable Container destination, Inventory playerInventory,
        AbstractContainerMenu menu
    ) {
        // When the destination is the player's inventory, slots are tried from the end of the
        // menu's slot list backwards.
        final List<Slot> orderedSlots = destination == playerInventory ? Lists.reverse(menu.slots) : menu.slots;

        for (Slot slot : orderedSlots) {
            if (slot.container == destination) {
                // skip the player's offhand slot
                if (slot.container == playerInventory && slot.getContainerSlot() == Inventory.SLOT_OFFHAND)
                    continue;

                final ItemStack slotStack = slot.getItem();
                if (
                    slotStack.isEmpty() ||
                    !Util.isFull(stack) && ItemStack.isSameItemSameComponents(slotStack, stack)
                ) {
                    ClientUtil.clickSlotIndex(slot.index, ContainerInput.PICKUP, menu);

                    // stack is expected to be mutated by the click, so this detects that
                    // everything has been placed.
                    if (stack.isEmpty())
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false without clicking unless a game mode exists and Util.getEquippableSlot finds an
     * occupied armor slot the stack can go into; otherwise it swaps the stack at sourceSlotIndex
     * with the worn piece.
     */
    public static boolean trySwapEquipment(LocalPlayer player, ItemStack stack, int sourceSlotIndex) {
        final MultiPlayerGameMode gameMode = Minecraft.getInstance().gameMode;
        if (gameMode == null) return false;

        return Util.getEquippableSlot(player, stack)
            .map(slot -> {
                final int equipmentSlotId = slot.getIndex();
                // Copied before the clicks so onEquipItem receives the previous piece rather than
                // an instance the clicks may change.
                final ItemStack oldEquippedStack = player.getItemBySlot(slot).copy();

                // armor slots in the inventory menu are in reverse order of EquipmentSlot indices
                final int armorSlotId = Inventory.getSelectionSize() - 1 - equipmentSlotId;

                // Hotbar indices 0 to 8 become menu indices 36 to 44; other indices pass through
                // unchanged.
                combineOrSwapClientSlots(
                    player, gameMode, armorSlotId, Util.getPlayerSlotIndex(sourceSlotIndex)
                );

                player.onEquipItem(slot, oldEquippedStack, stack);

                return true;
            }).orElse(false);
    }

    public static void depositRemainder(
        ItemStack cursorStack, @Nullable Container destination, @Nullable Container source,
        Inventory playerInventory, AbstractContainerMenu menu
    ) {
        // The source is used as a fallback only when the destination could not take the whole
        // stack and the two containers differ.
        if (
            !ClientUtil.insertInEmptySlot(cursorStack, destination, playerInventory, menu)
                && destination != source
        ) {
            ClientUtil.insertInEmptySlot(cursorStack, source, playerInventory, menu);
        }
    }

    /**
     * Clicks one slot only if it is non-null, belongs to container, holds an item the player may
     * pick up, passes shouldClick and accepts quick replacement. The slot id sent comes from
     * idGetter. It returns true only if the slot's stack differs after the click.
     */
    public static boolean trySlotClick(
        final LocalPlayer player, @Nullable final Container container,
        final MultiPlayerGameMode gameMode, final int button, final ContainerInput input,
        final AbstractContainerMenu menu, final Slot slot, Function<Slot, Integer> idGetter,
        final BiPredicate<LocalPlayer, ItemStack> shouldClick
    ) {
        if (
            slot != null
            && slot.mayPickup(player) && slot.hasItem()
            && slot.container == container
        ) {
            final ItemStack curStack = slot.getItem();
            if (shouldClick.test(player, curStack) && AbstractContainerMenu.canItemQuickReplace(slot, curStack, true)) {
                // The copy is needed because the click may mutate the live stack in place, and
                // comparing it against itself would always match.
                final ItemStack oldStack = curStack.copy();

                gameMode.handleContainerInput(menu.containerId, idGetter.apply(slot), button, input, player);

                return !ItemStack.matches(oldStack, slot.getItem());
            }
        }

        return false;
    }

    /**
     * Uses identity, so an equal but separate stack in the inventory still counts as not worn;
     * only the exact instance in an equipment slot is excluded.
     */
    public static boolean notWorn(LocalPlayer player, ItemStack stack) {
        for (EquipmentSlot slot : WEARABLE_SLOTS) {
            if (stack == player.getItemBySlot(slot))
                return false;
        }

        return true;
    }

    /**
     * Three left clicks on the inventory menu pick up from, then drop onto to, merging or
     * swapping, then put any cursor leftover back into from. Example: from holds 40 and to holds
     * 30 of an item stacking to 64; to ends at 64 and 6 return to from. With different items, the
     * second click swaps and the third drops to's old item into the now empty from.
     */
    public static void combineOrSwapClientSlots(LocalPlayer player, MultiPlayerGameMode gameMode, int fromSlotId, int toSlotId) {
        // pick all and place into single slot.
        gameMode.handleContainerInput(
            player.inventoryMenu.containerId,
            fromSlotId,
            0, ContainerInput.PICKUP, player
        );

        gameMode.handleContainerInput(
            player.inventoryMenu.containerId,
            toSlotId,
            0, ContainerInput.PICKUP, player
        );

        // return "extras" from cursor slot to original slot
        gameMode.handleContainerInput(
            player.inventoryMenu.containerId,
            fromSlotId,
            0, ContainerInput.PICKUP, player
        );
    }

    private static boolean notWornAndMatches(LocalPlayer player, ItemStack stack, ItemStack referenceStack) {
        // With the config option on, only the item type is compared and components are ignored.
        final boolean stacksMatch = ConfigManager.ignoreStackComponents()
            ? ItemStack.isSameItem(referenceStack, stack)
            : ItemStack.isSameItemSameComponents(referenceStack, stack);

        return stacksMatch && ClientUtil.notWorn(player, stack);
    }

    public static boolean clickAllSlots(
        List<Slot> slots, LocalPlayer player, @Nullable final Container container,
        final MultiPlayerGameMode gameMode, final int button, final ContainerInput input,
        final AbstractContainerMenu menu, final Function<Slot, Integer> idGetter
    ) {
        // A null reference stack means only the not-worn filter applies.
        return clickEachSlot(
            slots, player, container, gameMode, button, input, menu, idGetter, null
        );
    }


    public static boolean clickEachSlot(
        List<Slot> slots, LocalPlayer player, @Nullable final Container container,
        final MultiPlayerGameMode gameMode, final int button, final ContainerInput input,
        final AbstractContainerMenu menu, final Function<Slot, Integer> idGetter,
        @Nullable ItemStack referenceStack
    ) {
        // Builds the click predicate: notWorn alone, or notWorn plus a match against
        // referenceStack.
        return clickEachSlotImpl(
            slots, player, container, gameMode, button, input, menu, idGetter,
            referenceStack == null ? ClientUtil::notWorn : (clientPlayer, stack) -> notWornAndMatches(clientPlayer, stack, referenceStack)
        );
    }

    private static boolean clickEachSlotImpl(
        List<Slot> slots, LocalPlayer player, @Nullable final Container container,
        final MultiPlayerGameMode gameMode, final int button, final ContainerInput input,
        final AbstractContainerMenu menu, final Function<Slot, Integer> idGetter,
        final BiPredicate<LocalPlayer, ItemStack> shouldClick
    ) {
        // Accumulated with |= so every slot is still tried after the first change.
        boolean slotsChanged = false;
        // Hotbar slots are skipped only when moving them is disabled and the clicks target the
        // player's own inventory.
        final boolean preventMovingHotbarStacks = !ConfigManager.moveHotbarStacks() && container == player.getInventory();

        for (Slot slot : slots) {
            if (preventMovingHotbarStacks && Inventory.isHotbarSlot(slot.getContainerSlot()))
                continue;

            slotsChanged |= ClientUtil.trySlotClick(
                player, container, gameMode, button, input, menu, slot, idGetter, shouldClick
            );
        }

        return slotsChanged;
    }

    /**
     * Returns true without clicking when there is no player or when a creative pick with data is
     * requested. Util.tryReplaceServerBlockPick acts only in that second case.
     */
    public static boolean tryReplaceClientBlockPick(
        Minecraft minecraft, MultiPlayerGameMode gameMode, BlockPos pos,
        boolean includeData
    ) {
        final LocalPlayer player = minecraft.player;
        if (player == null || includeData && player.isCreative())
            return true;

        // false asks for the clone stack without block data.
        final ItemStack pickedStack = player.level().getBlockState(pos)
            .getCloneItemStack(player.level(), pos, false);

        // true exactly when Util.tryReplacePick returned null, meaning it did not replace the
        // pick.
        return tryReplaceClientPick(pickedStack, player, gameMode);
    }

    public static boolean tryReplaceClientEntityPick(
        Minecraft minecraft, MultiPlayerGameMode gameMode, Entity entity,
        boolean includeData
    ) {
        final LocalPlayer player = minecraft.player;
        if (player == null || includeData && player.isCreative())
            return true;

        final ItemStack pickedStack = entity.getPickResult();
        if (pickedStack == null)
            return true;

        return tryReplaceClientPick(pickedStack, player, gameMode);
    }

    private static boolean tryReplaceClientPick(
        ItemStack pickedStack, LocalPlayer player, MultiPlayerGameMode gameMode
    ) {
        // The callbacks receive inventory slot numbers and convert them to inventory-menu indices
        // before clicking.
        return null == Util.tryReplacePick(
            pickedStack, player, ConfigManager.pickFillsStack(), ConfigManager.pickNeverChangesSlot(),
            (fromSlot, toSlot) -> combineOrSwapClientSlots(
                player, gameMode, Util.getPlayerSlotIndex(fromSlot), Util.getPlayerSlotIndex(toSlot)
            ),
            slotId -> fillClientCreativeSlot(player, gameMode, Util.getPlayerSlotIndex(slotId)),
            slotId ->  swapClientSlotWithSelected(player, gameMode, Util.getPlayerSlotIndex(slotId))
        );
    }

    /**
     * In creative, CLONE with button 2 puts a full-size copy of the slot's stack on the cursor.
     * The creative add then empties the slot.
     */
    private static void fillClientCreativeSlot(LocalPlayer player, MultiPlayerGameMode gameMode, int slotId) {
        gameMode.handleContainerInput(player.inventoryMenu.containerId, slotId, 2, ContainerInput.CLONE, player);
        gameMode.handleCreativeModeItemAdd(ItemStack.EMPTY, slotId);
        // place the cloned stack from the cursor into the emptied slot
        gameMode.handleContainerInput(player.inventoryMenu.containerId, slotId, 0, ContainerInput.PICKUP, player);
    }
}
