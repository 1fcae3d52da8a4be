/*
 * Reads the client's options file once at startup and sends the two pick options to the server on
 * every join; the file is read nowhere else, so later edits are not reported.
 */
package net.braberex.inventory_control_tweaks;

import net.braberex.inventory_control_tweaks.config.ConfigManager;
import net.braberex.inventory_control_tweaks.init.Networking;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * The client entrypoint, run after the main one.
 */
public class InventoryControlTweaksClient implements ClientModInitializer {
    /**
     * Loads the config, and on each join reports the pick options to the server, which uses them
     * for creative picks with data.
     */
    @Override
    public void onInitializeClient() {
        // Runs before any join can fire, so the handler below sends loaded values rather than
        // defaults.
        ConfigManager.load();

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> sender.sendPacket(
            new Networking.PickOptionsPayload(ConfigManager.pickFillsStack(), ConfigManager.pickNeverChangesSlot())
        ));
    }
}
