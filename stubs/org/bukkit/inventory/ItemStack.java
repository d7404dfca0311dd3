// Stand-in of the game server's API: a stack of items, known by its material.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(Material type, int amount) {
		this(type);
	}

	public Material getType() {
		return type;
	}
}
