// Stand-in for Minecraft's Equippable: no allowed entity types means any.
package net.minecraft.world.item.equipment;

public record Equippable(net.minecraft.world.entity.EquipmentSlot slot, java.util.List<String> allowedEntities) {
    public boolean canBeEquippedBy(String entityType) { return allowedEntities.isEmpty() || allowedEntities.contains(entityType); }
}
