// Stand-in for Minecraft's living entity (class_1309).
package net.minecraft;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
	private final class_5132 attributes;
	private float health;
	/** Ticks spent dead; a dead non-player is discarded after 20. */
	public int field_6213;
	private final Map<class_1294.class_1291, class_1293> effects = new LinkedHashMap<>();
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private class_1268 activeHand;
	private float handSwingProgress;
	private class_1282 lastDamageSource;

	public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		class_5132 registered = FabricDefaultAttributeRegistry.get(type);
		this.attributes = registered != null ? registered : class_1308.method_26828().method_26866();
		this.health = method_6063();
	}

	public class_5132 attributes() { return attributes; }
	public float method_6063() { return (float) attributes.value(class_5134.field_23716); }
	public float method_6032() { return health; }
	public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
	public boolean method_29504() { return health <= 0; }

	@Override
	public boolean method_5805() { return super.method_5805() && health > 0; }

	/** Lowers health by the amount (dies at 0); a dead or removed entity takes nothing. */
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (!method_5805()) return false;
		lastDamageSource = source;
		// The full amount is taken: no armor, hurt cooldown or invulnerable flag applies, unlike
		// Minecraft.
		method_6033(health - amount);
		return true;
	}

	public class_1282 lastDamageSource() { return lastDamageSource; }

	/** Adds an effect; an existing one is kept unless the new one is stronger, or as strong and longer. */
	public boolean method_6092(class_1293 effect) {
		class_1293 old = effects.get(effect.effect());
		// A weaker effect is simply rejected; Minecraft keeps a weaker, longer one hidden under
		// the stronger.
		if (old != null && (old.amplifier() > effect.amplifier()
				|| old.amplifier() == effect.amplifier() && old.duration() >= effect.duration())) {
			return false;
		}
		effects.put(effect.effect(), effect);
		return true;
	}

	public Map<class_1294.class_1291, class_1293> effects() { return effects; }

	public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
	public void setEquipped(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
	public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
	public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
	public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }

	/** Starts using the item in this hand. */
	public void method_6019(class_1268 hand) { this.activeHand = hand; }
	public class_1268 activeHand() { return activeHand; }

	/**
	 * tickDelta is ignored, with no interpolation as in Minecraft.
	 */
	public float method_6055(float tickDelta) { return handSwingProgress; }
	public void setHandSwingProgress(float progress) { this.handSwingProgress = progress; }

	@Override
	public void method_5773() {
		super.method_5773();
		// Effects only count down; none applies its action, such as poison damage.
		for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
			if (!it.next().tick()) it.remove();
		}
		if (method_29504() && ++field_6213 >= 20 && !(this instanceof class_1657)) method_31472();
	}

	@Override
	public String describe() { return super.describe() + " hp " + health + "/" + method_6063(); }
}
