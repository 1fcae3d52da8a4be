// Stand-in for Minecraft's client launch: the host's part of starting with the mod, then one block pick.
package net.minecraft.client.main;

import net.braberex.inventory_control_tweaks.ClientUtil;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

public final class Main {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        final ServerLevel level = new ServerLevel();
        final BlockPos pos = new BlockPos(0, 64, 0);
        final Item stone = new Item("stone", 64);
        level.setBlockAndUpdate(pos, new BlockState(stone));
        final Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer(level);
        minecraft.gameMode = new MultiPlayerGameMode(minecraft);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(), new PacketSender(new ServerPlayer(level)), minecraft);

        final Inventory inventory = minecraft.player.getInventory();
        inventory.setItem(0, new ItemStack(stone, 10));
        inventory.setItem(20, new ItemStack(stone, 60));
        printHotbar("before", inventory);
        ClientUtil.tryReplaceClientBlockPick(minecraft, minecraft.gameMode, pos, false);
        printHotbar("after", inventory);
    }

    private static void printHotbar(String when, Inventory inventory) {
        System.out.println("hotbar " + when + " picking stone: " + inventory.getNonEquipmentItems().subList(0, 9).stream()
            .map(stack -> stack.isEmpty() ? "-" : stack.getCount() + " " + stack.getItem().name()).toList());
    }
}
