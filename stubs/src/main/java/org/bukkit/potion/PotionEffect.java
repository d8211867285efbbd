/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return type.getName() + " " + (amplifier + 1) + " for " + duration + " ticks";
	}
}
