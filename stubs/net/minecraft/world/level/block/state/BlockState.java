// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.item.*;

public record BlockState(Item item) {
    /**
     * Ignores pos and includeData, so no block entity data is added, unlike the game.
     */
    public ItemStack getCloneItemStack(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, boolean includeData) { return new ItemStack(item, 1); }
}
