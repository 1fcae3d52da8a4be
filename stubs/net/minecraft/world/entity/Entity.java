// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Takes no entity type, only a level.
     */
    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public ItemStack getPickResult() { return null; }
}
