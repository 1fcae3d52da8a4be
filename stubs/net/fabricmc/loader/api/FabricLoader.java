// Stand-in for Fabric Loader's FabricLoader: mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, JsonObject> mods = new HashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                final JsonObject mod = read(url);
                mods.put(mod.get("id").getAsString(), mod);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject read(URL url) throws java.io.IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return mods.containsKey(id); }
    /**
     * Relative to the working directory, where Fabric Loader gives the game directory's config
     * folder.
     */
    public Path getConfigDir() { return Path.of("config"); }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id)).map(mod -> () -> () -> () -> mod.get("version").getAsString());
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        final List<T> entrypoints = new ArrayList<>();
        try {
            // Makes new instances on every call, where Fabric Loader reuses one per entrypoint.
            for (JsonObject mod : mods.values())
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key))
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return entrypoints;
    }
}
