// Stand-in for Minecraft's MultiPlayerGameMode: applies clicks as the server would.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
        if (containerId == player.containerMenu.containerId) player.containerMenu.clicked(slotId, button, input, player);
    }

    public void handleCreativeModeItemAdd(ItemStack stack, int slotId) {
        // Sets the slot itself, where Minecraft only sends the stack to the server.
        if (minecraft.player.isCreative()) minecraft.player.inventoryMenu.slots.get(slotId).set(stack);
    }
}
