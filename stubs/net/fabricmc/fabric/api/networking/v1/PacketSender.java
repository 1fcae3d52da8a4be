// Stand-in for Fabric API's PacketSender: payloads go through their codec to the server player.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketSender {
    private final ServerPlayer player;
    public PacketSender(ServerPlayer player) { this.player = player; }

    public void sendPacket(CustomPacketPayload payload) {
        final StreamCodec<ByteBuf, CustomPacketPayload> codec = PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        final ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, payload);
        // Delivers at once on the calling thread, where Fabric sends it over the connection.
        ServerPlayNetworking.RECEIVERS.get(payload.type()).receive(codec.decode(buf), new ServerPlayNetworking.Context(player));
    }
}
