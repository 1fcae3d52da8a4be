/*
 * Keeps the client's options in one static Properties that load fills and each getter parses again
 * on every call, so callers always see the last load. A key missing from the file takes the
 * getter's default: false for ignoreStackComponents and moveHotbarStacks, true for the two pick
 * options.
 */
package net.braberex.inventory_control_tweaks.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.braberex.inventory_control_tweaks.InventoryControlTweaks;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The client's options, read from inventory_control_tweaks.properties in the loader's config
 * folder. Keys are named as the getters.
 */
public final class ConfigManager {
    private ConfigManager() { throw new UnsupportedOperationException(); }

    private static final Properties PROPERTIES = new Properties();

    /**
     * Reads the options file, called from the client entrypoint. A missing file or key leaves the
     * default, and a file that can't be read is logged.
     */
    public static void load() {
        final Path path = FabricLoader.getInstance().getConfigDir().resolve(InventoryControlTweaks.MOD_ID + ".properties");
        // Clearing first means a second load drops keys that have since been removed from the
        // file.
        PROPERTIES.clear();
        if (!Files.exists(path))
            return;

        try (Reader reader = Files.newBufferedReader(path)) {
            PROPERTIES.load(reader);
        } catch (IOException e) {
            InventoryControlTweaks.LOGGER.error("Failed to read config " + path, e);
        }
    }

    private static boolean get(String key, boolean defaultValue) {
        // Only "true", in any letter case, parses as true, so a value such as yes or 1 reads as
        // false even for a key whose default is true.
        return Boolean.parseBoolean(PROPERTIES.getProperty(key, String.valueOf(defaultValue)));
    }

    public static boolean ignoreStackComponents() {
        return get("ignoreStackComponents", false);
    }

    public static boolean moveHotbarStacks() {
        return get("moveHotbarStacks", false);
    }

    public static boolean pickFillsStack() {
        return get("pickFillsStack", true);
    }

    public static boolean pickNeverChangesSlot() {
        return get("pickNeverChangesSlot", true);
    }
}
