/*
 * Holds the fixed angles one god aspect applies to the player model, plus the walk-frequency
 * multiplier and attack style that go with them. Instances come only from forAspect, which builds
 * a new immutable object from constants on each call. The player-model mixin blends the idle
 * fields with the move fields by walking amount and picks its attack target angles from
 * attackStyle.
 */
package com.zenmetix.blizzardweapons.client.animation;

import com.zenmetix.blizzardweapons.content.GodAspect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Per-aspect pose parameters for the god-tier weapon animations.
 */
@Environment(EnvType.CLIENT)
public final class GodWeaponPose {
	/**
	 * Idle angles are starting points, not final values: the mixin subtracts 0.35 from both arm X
	 * values and pushes the Z values 0.25 further apart before using them.
	 */
	public final float idleRightArmX, idleLeftArmX;
	public final float idleRightArmZ, idleLeftArmZ;
	public final float idleBodyX, idleHeadX;
	public final float moveRightArmX, moveLeftArmX;
	public final float moveRightLegX, moveLeftLegX;
	public final float moveBodyX;
	// Multiplier on the walk cycle frequency.
	public final float swingScale;
	/**
	 * Chooses which fixed target angles the mixin blends toward while an attack is in progress.
	 */
	public final AttackStyle attackStyle;

	/**
	 * Arguments are positional and mostly floats, so the order in each forAspect call must match
	 * this list exactly; swapping two of them still compiles.
	 */
	private GodWeaponPose(
		float idleRightArmX,
		float idleLeftArmX,
		float idleRightArmZ,
		float idleLeftArmZ,
		float idleBodyX,
		float idleHeadX,
		float moveRightArmX,
		float moveLeftArmX,
		float moveRightLegX,
		float moveLeftLegX,
		float moveBodyX,
		float swingScale,
		AttackStyle attackStyle
	) {
		this.idleRightArmX = idleRightArmX;
		this.idleLeftArmX = idleLeftArmX;
		this.idleRightArmZ = idleRightArmZ;
		this.idleLeftArmZ = idleLeftArmZ;
		this.idleBodyX = idleBodyX;
		this.idleHeadX = idleHeadX;
		this.moveRightArmX = moveRightArmX;
		this.moveLeftArmX = moveLeftArmX;
		this.moveRightLegX = moveRightLegX;
		this.moveLeftLegX = moveLeftLegX;
		this.moveBodyX = moveBodyX;
		this.swingScale = swingScale;
		this.attackStyle = attackStyle;
	}

	/**
	 * Resolves the pose for the given aspect.
	 */
	public static GodWeaponPose forAspect(GodAspect aspect) {
		return switch (aspect) {
			case ICE -> new GodWeaponPose(
				-0.55f, -0.45f, 0.25f, -0.25f,
				0.12f, 0.05f,
				-0.7f, -0.7f, 0.8f, -0.8f, 0.18f,
				1.1f,
				AttackStyle.OVERHEAD
			);
			case WATER -> new GodWeaponPose(
				-0.4f, -0.6f, 0.2f, -0.35f,
				0.05f, 0.03f,
				-0.65f, -0.65f, 0.7f, -0.7f, 0.12f,
				1.05f,
				AttackStyle.THRUST
			);
			case FIRE -> new GodWeaponPose(
				-0.9f, -0.5f, 0.3f, -0.2f,
				0.15f, 0.06f,
				-0.9f, -0.8f, 0.95f, -0.95f, 0.24f,
				1.2f,
				AttackStyle.SMASH
			);
			// WIND has the largest angles and the fastest walk cycle, at 1.35 times the base
			// frequency.
			case WIND -> new GodWeaponPose(
				-0.7f, -0.7f, 0.5f, -0.5f,
				0.18f, 0.1f,
				-1.0f, -1.0f, 1.0f, -1.0f, 0.28f,
				1.35f,
				AttackStyle.SPIN
			);
			default -> throw new IllegalStateException("Unknown god aspect: " + aspect);
		};
	}

	/**
	 * The silhouette of an attack swing for each god aspect.
	 */
	@Environment(EnvType.CLIENT)
	public enum AttackStyle {
		OVERHEAD,
		THRUST,
		SMASH,
		SPIN
	}
}
