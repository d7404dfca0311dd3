// Stand-in of the game server's API: a living entity that can target another.
package org.bukkit.entity;

public class Creature extends LivingEntity {
	LivingEntity target;

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public LivingEntity getTarget() {
		return target;
	}
}
