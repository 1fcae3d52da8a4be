// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {}
