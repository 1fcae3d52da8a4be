/*
 * Holds the mod id, which also names the logger, the config file and the payload identifier, and
 * at startup has Networking register the payload that clients report on join.
 */
package net.braberex.inventory_control_tweaks;

import net.braberex.inventory_control_tweaks.init.Networking;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main entrypoint, run on both the client and the server.
 */
public class InventoryControlTweaks implements ModInitializer {
    public static final String MOD_ID = "inventory_control_tweaks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Registers the pick options payload and its server receiver.
     */
    @Override
    public void onInitialize() {
        Networking.init();
    }
}
