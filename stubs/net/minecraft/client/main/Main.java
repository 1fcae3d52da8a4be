// Stand-in for Minecraft's client launch: starts with the mod and picks a block.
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
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    /**
     * Unlike Minecraft's launcher, ignores its arguments and only sets up one stone pick, printing
     * the hotbar before and after.
     */
    public static void main(String[] args) {
        final ServerLevel level = new ServerLevel();
        final BlockPos pos = new BlockPos(0, 64, 0);
        final Item stone = new Item("stone", 64);
        level.setBlockAndUpdate(pos, new BlockState(stone));
        start(level);
        final Inventory inventory = MINECRAFT.player.getInventory();
        inventory.setItem(0, new ItemStack(stone, 10));
        inventory.setItem(20, new ItemStack(stone, 60));
        printHotbar("before", inventory);
        ClientUtil.tryReplaceClientBlockPick(MINECRAFT, MINECRAFT.gameMode, pos, false);
        printHotbar("after", inventory);
    }

    // runs the mod's main then client entrypoints, then the client player joins as this server player
    public static ServerPlayer start(ServerLevel level) {
        // Each call reruns every entrypoint, so repeated starts add join listeners, where
        // Minecraft with Fabric runs them once per launch.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        MINECRAFT.player = new LocalPlayer(level);
        MINECRAFT.gameMode = new MultiPlayerGameMode(MINECRAFT);
        final ServerPlayer server = new ServerPlayer(level);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(), new PacketSender(server), MINECRAFT);
        return server;
    }

    private static void printHotbar(String when, Inventory inventory) {
        System.out.println("hotbar " + when + " picking stone: " + inventory.getNonEquipmentItems().subList(0, 9).stream()
            .map(stack -> stack.isEmpty() ? "-" : stack.getCount() + " " + stack.getItem().name()).toList());
    }
}
