// Stand-in of the game server's API: a thing in a world, with a place and a velocity; nothing moves it but calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	Location location;

	Vector velocity = new Vector(0.0D, 0.0D, 0.0D);

	String customName;

	final UUID uniqueId = UUID.randomUUID();

	public Location getLocation() {
		return location.clone();
	}

	/** The other entities of its world inside the box reaching x, y and z from it. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			if (e != this && Math.abs(e.location.getX() - location.getX()) <= x
					&& Math.abs(e.location.getY() - location.getY()) <= y
					&& Math.abs(e.location.getZ() - location.getZ()) <= z) {
				nearby.add(e);
			}
		}
		return nearby;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public boolean teleport(Location loc) {
		location = loc.clone();
		return true;
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}
}
