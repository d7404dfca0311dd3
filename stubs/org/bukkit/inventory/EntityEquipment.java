// Stand-in of the game server's API: what a mob holds, and the chance that it drops it.
package org.bukkit.inventory;

public class EntityEquipment {
	ItemStack itemInHand;

	float itemInHandDropChance = 1.0F;

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHandDropChance(float chance) {
		itemInHandDropChance = chance;
	}

	public float getItemInHandDropChance() {
		return itemInHandDropChance;
	}
}
