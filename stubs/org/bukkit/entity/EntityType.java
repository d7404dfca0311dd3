// Stand-in of the game server's API: the kinds of entity a world spawns.
package org.bukkit.entity;

import java.util.function.Supplier;

public enum EntityType {
	ZOMBIE(Zombie::new), SKELETON(Skeleton::new), SPIDER(Spider::new), CAVE_SPIDER(CaveSpider::new),
	CREEPER(Creeper::new), ARROW(Arrow::new), PLAYER(Player::new);

	public final Supplier<Entity> create;

	EntityType(Supplier<Entity> create) {
		this.create = create;
	}
}
