// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /**
     * Reads a set, not GLFW key state.
     */
    public static boolean isKeyDown(Window window, int key) { return window.keysDown.contains(key); }
    public record Key(int getValue) {}
}
