// Stand-in of the game server's API: the potion effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, DAMAGE_RESISTANCE, CONFUSION
}
