// Stand-in of the game server's API: a world that keeps its entities, its blocks and the sounds and effects played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.util.Vector;

public class World {
	final List<Entity> entities = new ArrayList<Entity>();

	final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();

	final List<Object> played = new ArrayList<Object>();

	public Entity spawnEntity(Location loc, EntityType type) {
		return spawn(loc, type.create.get());
	}

	public Arrow spawnArrow(Location loc, Vector direction, float speed, float spread) {
		Arrow arrow = (Arrow) spawnEntity(loc, EntityType.ARROW);
		double length = Math.sqrt(direction.getX() * direction.getX() + direction.getY() * direction.getY()
				+ direction.getZ() * direction.getZ());
		arrow.setVelocity(new Vector(direction.getX(), direction.getY(), direction.getZ()).multiply(speed / length));
		return arrow;
	}

	public FallingBlock spawnFallingBlock(Location loc, Material material, byte data) {
		return (FallingBlock) spawn(loc, new FallingBlock(material));
	}

	private Entity spawn(Location loc, Entity entity) {
		entity.teleport(loc);
		entities.add(entity);
		return entity;
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		played.add(sound);
	}

	public void playEffect(Location loc, Effect effect, int data) {
		played.add(effect);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** Blocks by their [x, y, z]; a block never set is AIR. */
	public Map<List<Integer>, Material> getBlocks() {
		return blocks;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	/** The sounds and effects played, in order; nothing is rendered. */
	public List<Object> getPlayed() {
		return played;
	}
}
