// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

public record Style(boolean bold) {
    public static final Style EMPTY = new Style(false);
}
