// Stand-in for Minecraft's Minecraft, the client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Created at class load, not by game startup.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }
}
