// Stand-in of the game server's API: the block at whole coordinates of a world.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	final World world;

	final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private List<Integer> key() {
		return Arrays.asList(x, y, z);
	}

	public Material getType() {
		Material type = world.getBlocks().get(key());
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type) {
		world.getBlocks().put(key(), type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
