// Stand-in of the game server's API: an entity with potion effects, one per type, and equipment.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();

	final EntityEquipment equipment = new EntityEquipment();

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Map<PotionEffectType, PotionEffect> getPotionEffects() {
		return effects;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}
}
