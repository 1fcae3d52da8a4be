/*
 * Carries the client's two pick options to the server and keeps them there per player. On join the
 * client's payload goes out through CODEC; the receiver that init registers stores the decoded
 * record under the sender's UUID, and the two queries read it back for a given server player. init
 * must run before any payload arrives, or there is no codec to decode it and no receiver to store
 * it.
 */
package net.braberex.inventory_control_tweaks.init;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.braberex.inventory_control_tweaks.InventoryControlTweaks;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * The pick options that each client reports on join, kept on the server per player.
 */
public final class Networking {
    private Networking() { throw new UnsupportedOperationException(); }

    /**
     * One entry per player UUID; a later report from the same player replaces the earlier one.
     */
    private static final Map<UUID, PickOptionsPayload> PICK_OPTIONS = new ConcurrentHashMap<>();
    /**
     * Answer for a player with no stored report: false for both options, though the client's own
     * defaults are true.
     */
    private static final PickOptionsPayload NOTHING_REPORTED = new PickOptionsPayload(false, false);

    /**
     * Sent by the client on join with its two pick options.
     */
    public record PickOptionsPayload(boolean pickFillsStack, boolean pickNeverChangesSlot) implements CustomPacketPayload {
        public static final Type<PickOptionsPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(InventoryControlTweaks.MOD_ID, "pick_options")
        );
        /**
         * Writes pickFillsStack then pickNeverChangesSlot, one boolean each, and reads them back
         * in that same order, so (true, false) decodes as (true, false) only while both sides keep
         * this order.
         */
        public static final StreamCodec<ByteBuf, PickOptionsPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, PickOptionsPayload::pickFillsStack,
            ByteBufCodecs.BOOL, PickOptionsPayload::pickNeverChangesSlot,
            PickOptionsPayload::new
        );

        @Override
        public Type<PickOptionsPayload> type() {
            return TYPE;
        }
    }

    /**
     * Registers the payload and a receiver that keeps the last one each player sent. Called once
     * from the main entrypoint.
     */
    public static void init() {
        PayloadTypeRegistry.serverboundPlay().register(PickOptionsPayload.TYPE, PickOptionsPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
            PickOptionsPayload.TYPE, (payload, context) -> PICK_OPTIONS.put(context.player().getUUID(), payload)
        );
    }

    /**
     * The option this player's client reported, false if it reported nothing.
     */
    public static boolean pickFillsStack(ServerPlayer player) {
        return PICK_OPTIONS.getOrDefault(player.getUUID(), NOTHING_REPORTED).pickFillsStack();
    }

    /**
     * The option this player's client reported, false if it reported nothing.
     */
    public static boolean pickNeverChangesSlot(ServerPlayer player) {
        return PICK_OPTIONS.getOrDefault(player.getUUID(), NOTHING_REPORTED).pickNeverChangesSlot();
    }
}
