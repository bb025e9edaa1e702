/*
 * Describes one ability effect for clients to show: which AbilityAction, a position x, y, z and an
 * intensity. The action travels as its enum name, and resolve turns it back.
 */
package com.zenmetix.blizzardweapons.network.payload;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.content.AbilityAction;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> Client payload: visual effect of an ability at a position.
 */
public record AbilityVisualS2CPayload(String actionId, double x, double y, double z, float intensity)
implements class_8710 {
	public static final class_8710.class_9154<AbilityVisualS2CPayload> TYPE =
		new class_8710.class_9154<>(BlizzardWeapons.id("ability_visual"));

	/**
	 * Writes and reads the five components in this order: actionId, x, y, z, intensity. Each uses
	 * the codec paired beside its accessor. Both sides share this CODEC, so changing the order or
	 * a codec changes the wire format.
	 */
	public static final class_9139<class_9129, AbilityVisualS2CPayload> CODEC =
		class_9139.method_56906(
			class_9135.field_48554,
			AbilityVisualS2CPayload::actionId,
			class_9135.field_48553,
			AbilityVisualS2CPayload::x,
			class_9135.field_48553,
			AbilityVisualS2CPayload::y,
			class_9135.field_48553,
			AbilityVisualS2CPayload::z,
			class_9135.field_48552,
			AbilityVisualS2CPayload::intensity,
			AbilityVisualS2CPayload::new
		);

	public static AbilityVisualS2CPayload of(AbilityAction action, double x, double y, double z, float intensity) {
		return new AbilityVisualS2CPayload(action.name(), x, y, z, intensity);
	}

	/**
	 * As with the request payload, valueOf throws IllegalArgumentException on a name with no
	 * matching constant, and nothing here catches it.
	 */
	public AbilityAction resolve() {
		return AbilityAction.valueOf(this.actionId);
	}

	@Override
	public class_8710.class_9154<AbilityVisualS2CPayload> method_56479() {
		return TYPE;
	}
}
