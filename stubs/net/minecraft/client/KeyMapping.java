// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final InputConstants.Key key;
    /**
     * Drops the name, which Minecraft keeps.
     */
    public KeyMapping(String name, int keyCode) { key = new InputConstants.Key(keyCode); }
}
