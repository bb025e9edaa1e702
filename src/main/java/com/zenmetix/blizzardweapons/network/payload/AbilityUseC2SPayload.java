/*
 * Carries an ability request as the enum constant's name in a single string. of and resolve
 * convert between AbilityAction and that name, so of(a).resolve() gives back a.
 */
package com.zenmetix.blizzardweapons.network.payload;

import com.zenmetix.blizzardweapons.BlizzardWeapons;
import com.zenmetix.blizzardweapons.content.AbilityAction;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client -> Server request: player wants to cast a Blizzard ability.
 */
public record AbilityUseC2SPayload(String actionId) implements class_8710 {
	public static final class_8710.class_9154<AbilityUseC2SPayload> TYPE =
		new class_8710.class_9154<>(BlizzardWeapons.id("ability_use"));

	/**
	 * Encodes and decodes only actionId with the field_48554 codec, and rebuilds the record
	 * through its constructor.
	 */
	public static final class_9139<class_9129, AbilityUseC2SPayload> CODEC =
		class_9139.method_56434(
			class_9135.field_48554,
			AbilityUseC2SPayload::actionId,
			AbilityUseC2SPayload::new
		);

	public static AbilityUseC2SPayload of(AbilityAction action) {
		return new AbilityUseC2SPayload(action.name());
	}

	/**
	 * Throws IllegalArgumentException when the received string names no AbilityAction constant;
	 * BlizzardNetworking catches it.
	 */
	public AbilityAction resolve() {
		return AbilityAction.valueOf(this.actionId);
	}

	@Override
	public class_8710.class_9154<AbilityUseC2SPayload> method_56479() {
		return TYPE;
	}
}
