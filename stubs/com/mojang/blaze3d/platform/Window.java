// Stand-in for Minecraft's Window: which keys are down.
package com.mojang.blaze3d.platform;

public final class Window {
    public final java.util.Set<Integer> keysDown = new java.util.HashSet<>();
}
