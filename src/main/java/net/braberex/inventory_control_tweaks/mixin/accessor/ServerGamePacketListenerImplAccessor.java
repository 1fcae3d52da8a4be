/*
 * Lets other code call the game's private addBlockDataToItem as a plain static method, passing the
 * picked block's state, level and position with the stack that should receive its data.
 */
package net.braberex.inventory_control_tweaks.mixin.accessor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches the game's private addBlockDataToItem, which copies a block's data onto a picked stack.
 */
@Mixin(ServerGamePacketListenerImpl.class)
public interface ServerGamePacketListenerImplAccessor {
    /**
     * Mixin fills in the body in the game.
     */
    @Invoker("addBlockDataToItem")
    static void inventory_control_tweaks$addBlockDataToItem(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack) {
        // Runs only where Mixin has not applied the invoker, so such a call fails at once.
        throw new AssertionError();
    }
}
