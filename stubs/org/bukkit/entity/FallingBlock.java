// Stand-in of the game server's API: a falling block, which holds its material.
package org.bukkit.entity;

import org.bukkit.Material;

public class FallingBlock extends Entity {
	final Material material;

	public FallingBlock(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}
}
