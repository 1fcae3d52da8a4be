/*
 * Side-neutral helpers for slot-number conversion between inventory and inventory menu, stack
 * fullness, styled text replacement, mod presence checks, armor slot lookup and pick-block
 * replacement. tryReplacePick makes the pick decision and delegates each effect to callbacks. The
 * client passes click senders, while the server variants below edit inventory lists directly using
 * per-player settings read through Networking. The server variants act only for creative picks
 * that include data.
 */
package net.braberex.inventory_control_tweaks;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.api.metadata.version.VersionPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.state.BlockState;
import net.braberex.inventory_control_tweaks.init.Networking;
import net.braberex.inventory_control_tweaks.mixin.accessor.ServerGamePacketListenerImplAccessor;

import org.jetbrains.annotations.Nullable;

public final class Util {
    private Util() { throw new UnsupportedOperationException(); }

    /**
     * Returns the slot's index in its menu's slot list.
     */
    public static int getIndex(Slot slot) {
        return slot.index;
    }

    /**
     * Uses >= so an overstacked stack also counts as full.
     */
    public static boolean isFull(ItemStack stack) {
        return stack.getCount() >= stack.getMaxStackSize();
    }

    public static int getPlayerSlotIndex(int slot) {
        // Example: inventory slot 3 becomes menu index 39, and slot 20 stays 20 because
        // main-inventory slots share their numbers with menu indices.
        return slot < Inventory.getSelectionSize() ? slot + 36 : slot;
    }

    public static int getPlayerSlot(int index) {
        return index >= 36 ? index - 36 : index; // hotbar menu indices 36 - 44 map to inventory slots 0 - 8
    }

    public static Component replace(Component text, String regex, String replacement) {
        // getString flattens the text, so styles of child components are not kept and only the
        // root style is reapplied; regex follows String.replaceAll rules.
        return Component.literal(text.getString().replaceAll(regex, replacement)).setStyle(text.getStyle());
    }

    public static boolean isModLoaded(String id, String versionPredicate) {
        // A loaded mod whose version fails the predicate counts as not loaded, as does an
        // unparsable predicate, which is also logged.
        return FabricLoader.getInstance().getModContainer(id)
            .filter(modContainer -> {
                try {
                    return VersionPredicate.parse(versionPredicate)
                        .test(modContainer.getMetadata().getVersion());
                } catch (VersionParsingException e) {
                    InventoryControlTweaks.LOGGER.error("Failed to parse version predicate", e);
                    return false;
                }
            }).isPresent();
    }

    public static boolean isModLoaded(String id) {
        return FabricLoader.getInstance().isModLoaded(id);
    }

    public static Optional<EquipmentSlot> getEquippableSlot(Player player, ItemStack stack) {
        EquipmentSlot equipmentSlot = player.getEquipmentSlotForItem(stack);

        // Only humanoid armor slots qualify; other slots such as the offhand yield empty.
        if (equipmentSlot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR)
            return Optional.empty();

        // An empty armor slot yields empty, so callers only swap with an existing piece.
        if (player.getItemBySlot(equipmentSlot).isEmpty()) {
            return Optional.empty();
        } else {
            final Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
            return equippable != null && equippable.canBeEquippedBy(player.typeHolder()) ? Optional.of(equipmentSlot) : Optional.empty();
        }
    }

    @Nullable
    public static ItemStack tryReplacePick(
        ItemStack pickedStack, Player player, boolean pickFillsStack, boolean pickNeverChangesSlot,
        BiConsumer<Integer, Integer> combineSlots, IntConsumer fillCreativeSlot, IntConsumer swapSlotWithSelected
    ) {
        // null tells the caller the pick was not handled.
        if (pickedStack.isEmpty() || (!pickFillsStack && !pickNeverChangesSlot))
            return null;

        final Inventory inventory = player.getInventory();
        final ItemStack mainHandStack = inventory.getSelectedItem();
        if (ItemStack.isSameItemSameComponents(pickedStack, mainHandStack)) {
            if (pickFillsStack && !Util.isFull(mainHandStack)) {
                final int initialCount = mainHandStack.getCount();

                // Merges each other matching stack into the selected slot until it is full. The
                // full check relies on the callback updating mainHandStack, either through the
                // client's predicted click or the server's grow.
                final int invSize = inventory.getNonEquipmentItems().size();
                for (int i = 0; i < invSize; i++) {
                    if (i != inventory.getSelectedSlot() && ItemStack.isSameItemSameComponents(inventory.getNonEquipmentItems().get(i), mainHandStack)) {
                        combineSlots.accept(i, inventory.getSelectedSlot());

                        if (Util.isFull(mainHandStack)) {
                            break;
                        }
                    }
                }

                // Nothing was merged: in creative the selected slot is refilled to a full stack,
                // otherwise the pick is left unhandled.
                if (mainHandStack.getCount() == initialCount) {
                    if (player.isCreative()) {
                        fillCreativeSlot.accept(inventory.getSelectedSlot());

                        return mainHandStack;
                    }
                    return null;
                }

                return mainHandStack;
            }
        } else if (pickNeverChangesSlot) {
            // Swaps the first matching slot in list order into the selected slot and returns the
            // new main-hand stack.
            final int invSize = inventory.getNonEquipmentItems().size();
            for (int i = 0; i < invSize; i++) {
                if (i != inventory.getSelectedSlot() && ItemStack.isSameItemSameComponents(inventory.getNonEquipmentItems().get(i), pickedStack)) {
                    swapSlotWithSelected.accept(i);

                    return player.getItemInHand(InteractionHand.MAIN_HAND);
                }
            }
        }

        return null;
    }

    @Nullable
    public static ItemStack tryReplaceServerBlockPick(
        ServerPlayer player, BlockPos pos, BlockState state, boolean includeData
    ) {
        // Acts only for creative picks with data, the exact case the client path leaves alone.
        if (!includeData || !player.isCreative())
            return null;

        final ItemStack pickedStack = state.getCloneItemStack(
            player.level(), pos, true
        );

        // Copies the block's data onto the picked stack before the replacement logic runs.
        ServerGamePacketListenerImplAccessor.inventory_control_tweaks$addBlockDataToItem(
            state, player.level(), pos, pickedStack
        );

        return tryReplaceServerPick(
            pickedStack, player,
            Networking.pickFillsStack(player), Networking.pickNeverChangesSlot(player)
        );
    }

    @Nullable
    public static ItemStack tryReplaceServerEntityPick(
        ServerPlayer player, Entity entity, boolean includeData
    ) {
        if (!includeData || !player.isCreative())
            return null;

        final ItemStack pickedStack = entity.getPickResult();
        if (pickedStack == null)
            return null;

        return tryReplaceServerPick(
            pickedStack, player,
            Networking.pickFillsStack(player), Networking.pickNeverChangesSlot(player)
        );
    }

    @Nullable
    private static ItemStack tryReplaceServerPick(
        ItemStack pickedStack, ServerPlayer player, boolean pickFillsStack, boolean pickNeverChangesSlot
    ) {
        return tryReplacePick(
            pickedStack, player, pickFillsStack, pickNeverChangesSlot,
            (fromSlot, toSlot) -> combineServerSlots(player, fromSlot, toSlot),
            slotId -> fillServerCreativeSlot(player, slotId),
            slotId -> swapServerSlotWithSelected(player, slotId)
        );
    }

    private static void combineServerSlots(ServerPlayer player, int fromSlot, int toSlot) {
        final NonNullList<ItemStack> mainInventory = player.getInventory().getNonEquipmentItems();

        // Example: from holds 40 and to holds 30 with max 64; space is 34 and transfer is 34,
        // leaving to at 64 and from at 6.
        final ItemStack from = mainInventory.get(fromSlot), to = mainInventory.get(toSlot);
        final int available = from.getCount();
        final int space = to.getMaxStackSize() - to.getCount();
        final int transferAmount = Math.min(space, available);

        to.grow(transferAmount);
        from.shrink(transferAmount);
    }

    private static void fillServerCreativeSlot(ServerPlayer player, int slot) {
        final ItemStack stack = player.getInventory().getNonEquipmentItems().get(slot);
        // Sets the count in place on the stored instance, so no new stack is inserted.
        stack.setCount(stack.getMaxStackSize());
    }

    private static void swapServerSlotWithSelected(ServerPlayer player, int slot) {
        final Inventory inventory = player.getInventory();
        final int selectedSlot = inventory.getSelectedSlot();

        final NonNullList<ItemStack> mainInventory = inventory.getNonEquipmentItems();

        final ItemStack stack = mainInventory.get(slot);
        // Exchanges the two list entries directly; no clicks or packets are involved here.
        mainInventory.set(slot, mainInventory.get(selectedSlot));
        mainInventory.set(selectedSlot, stack);
    }
}
