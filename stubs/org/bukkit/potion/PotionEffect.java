// Stand-in of the game server's API: an effect of a type, for a duration in ticks, at a zero-based amplifier.
package org.bukkit.potion;

public class PotionEffect {
	final PotionEffectType type;

	final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, false);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public String toString() {
		return type + " " + amplifier + " for " + duration;
	}
}
