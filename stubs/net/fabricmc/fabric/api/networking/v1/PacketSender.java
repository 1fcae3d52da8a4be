// Stand-in for Fabric API's PacketSender: a client's connection to a server player; payloads go through their codec.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketSender {
    private final ServerPlayer player;
    public PacketSender(ServerPlayer player) { this.player = player; }

    @SuppressWarnings("unchecked")
    public void sendPacket(CustomPacketPayload payload) {
        final StreamCodec<ByteBuf, CustomPacketPayload> codec = (StreamCodec<ByteBuf, CustomPacketPayload>) PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        final ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, payload);
        ((ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) ServerPlayNetworking.RECEIVERS.get(payload.type()))
            .receive(codec.decode(buf), new ServerPlayNetworking.Context(player));
    }
}
