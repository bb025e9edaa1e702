/*
 * Runs at the end of the player model's setup method, so its writes replace angles already set for
 * the six shadowed parts. The player comes from the client level by the render state's entity id,
 * HeldGodWeapon.resolve gives the aspect, and GodWeaponPose.forAspect gives the constants. Arm,
 * body and head angles are built in locals, blended from idle toward move pose, then bent toward
 * an attack target, and written only at the end. Legs are written in place, and each applied pass
 * ends by spawning aura particles.
 */
package com.zenmetix.blizzardweapons.client.animation;

import com.zenmetix.blizzardweapons.content.GodAspect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overrides the player model with a god-weapon pose after the vanilla animation setup has run,
 * and spawns an aspect-coloured particle aura around the player. The player is looked up in the
 * client level by the render state's entity id.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class PlayerGodAnimationMixin {
	/**
	 * field_3401 and field_27433 receive the arm angles, field_3392 and field_3397 the leg angles,
	 * field_3391 the body angle and field_3398 the head angle.
	 */
	@Shadow
	public class_630 field_3401;

	@Shadow
	public class_630 field_27433;

	@Shadow
	public class_630 field_3392;

	@Shadow
	public class_630 field_3397;

	@Shadow
	public class_630 field_3391;

	@Shadow
	public class_630 field_3398;

	@Inject(method = "method_62110", at = @At("TAIL"))
	private void blizzardWeapons$applyGodPose(class_10055 renderState, CallbackInfo callbackInfo) {
		class_1657 player = null;
		class_1937 level = class_310.method_1551().field_1687;

		if (level != null) {
			class_1297 entity = level.method_8469(renderState.field_53528);
			if (entity instanceof class_1657 found) {
				player = found;
			}
		}

		// Without a client level, or when the id does not resolve to a player, the method returns
		// and the earlier pose stands.
		if (player == null) {
			return;
		}

		GodAspect aspect = HeldGodWeapon.resolve(player);
		if (aspect == null) {
			return;
		}

		// Worked example for ICE: field_53451 at 0.05 gives walkAmount 0.4 (anything from 0.125 up
		// gives 1), so the right arm X is a 40% blend from -0.9 to -0.7, which is -0.82.
		GodWeaponPose pose = GodWeaponPose.forAspect(aspect);

		// walkAmount blends from the god combat idle (0) toward the supplied move pose (1).
		float walkAmount = class_3532.method_15363(renderState.field_53451 * 8.0f, 0.0f, 1.0f);

		// At idle both arms are raised 0.35 beyond the pose's idle angle.
		float rightArmX = class_3532.method_16439(walkAmount, pose.idleRightArmX - 0.35f, pose.moveRightArmX);
		float leftArmX = class_3532.method_16439(walkAmount, pose.idleLeftArmX - 0.35f, pose.moveLeftArmX);

		// Roll the arms further apart at idle; walking relaxes the roll back to zero.
		float rightArmZ = class_3532.method_16439(walkAmount, pose.idleRightArmZ + 0.25f, 0.0f);
		float leftArmZ = class_3532.method_16439(walkAmount, pose.idleLeftArmZ - 0.25f, 0.0f);

		float bodyX = class_3532.method_16439(walkAmount, pose.idleBodyX, pose.moveBodyX);
		// The head ignores walking and attacks and always takes the idle value.
		float headX = pose.idleHeadX;

		// Below this threshold the legs keep the angles already set. Above it, arms and legs share
		// one sine of field_53450 scaled by swingScale, with opposite signs on each side so they
		// alternate.
		if (walkAmount > 0.01f) {
			float swing = class_3532.method_15374(renderState.field_53450 * 0.9f * pose.swingScale) * 0.6f * walkAmount;
			rightArmX += swing;
			leftArmX -= swing;

			float legSwing = class_3532.method_15374(renderState.field_53450 * 0.9f * pose.swingScale) * 0.5f * walkAmount;
			// Legs are blended from their existing angle rather than replaced, so at walkAmount
			// 0.4 only 40% of the result comes from the pose.
			field_3392.field_3654 = class_3532.method_16439(walkAmount, field_3392.field_3654, pose.moveRightLegX + legSwing);
			field_3397.field_3654 = class_3532.method_16439(walkAmount, field_3397.field_3654, pose.moveLeftLegX - legSwing);
		}

		float attackProgress = player.method_6055(0.0f);
		if (attackProgress > 0.0f) {
			// Squaring makes the swing start slowly: at progress 0.5 the blend is 0.25, and an
			// OVERHEAD right arm at -0.82 moves to about -1.17.
			float blend = attackProgress * attackProgress;
			// Each style changes only the locals it names, and the rest keep their idle or walk
			// values.
			switch (pose.attackStyle) {
				case OVERHEAD:
					rightArmX = class_3532.method_16439(blend, rightArmX, -2.2f);
					bodyX = class_3532.method_16439(blend, bodyX, 0.25f);
					break;
				case THRUST:
					rightArmX = class_3532.method_16439(blend, rightArmX, -1.2f);
					rightArmZ = class_3532.method_16439(blend, rightArmZ, -0.6f);
					bodyX = class_3532.method_16439(blend, bodyX, -0.2f);
					break;
				case SMASH:
					rightArmX = class_3532.method_16439(blend, rightArmX, -2.6f);
					leftArmX = class_3532.method_16439(blend, leftArmX, -1.4f);
					bodyX = class_3532.method_16439(blend, bodyX, 0.3f);
					break;
				case SPIN:
					rightArmX = class_3532.method_16439(blend, rightArmX, -1.6f);
					rightArmZ = class_3532.method_16439(blend, rightArmZ, 1.2f);
					leftArmZ = class_3532.method_16439(blend, leftArmZ, -1.2f);
					bodyX = class_3532.method_16439(blend, bodyX, 0.15f);
					break;
			}
		}

		// These writes come after all blending, so an attack overrides the walk and idle angles.
		field_3401.field_3654 = rightArmX;
		field_27433.field_3654 = leftArmX;
		field_3401.field_3674 = rightArmZ;
		field_27433.field_3674 = leftArmZ;
		field_3391.field_3654 = bodyX;
		field_3398.field_3654 = headX;

		// This runs on every pass that applies a pose, so the aura rate follows how often the
		// model is set up.
		spawnAura(player, aspect);
	}

	private static void spawnAura(class_1657 player, GodAspect aspect) {
		class_1937 level = player.method_73183();
		if (level == null || !level.method_8608()) {
			return;
		}

		// There is no default, so this switch compiles only while it names every GodAspect
		// constant, and a new aspect needs a particle here.
		class_2394 particle = switch (aspect) {
			case ICE -> class_2398.field_28013;
			case WATER -> class_2398.field_11247;
			case FIRE -> class_2398.field_11240;
			case WIND -> class_2398.field_11204;
		};

		double y = player.method_23318() + 0.2;

		// Three particles per call, each at a random angle around the player. The radius is 0.4
		// plus half a random draw (0.65 for a draw of 0.5), the height is 1.8 times another draw
		// above y, and each rises slowly.
		for (int i = 0; i < 3; i++) {
			double angle = level.field_9229.method_43058() * Math.PI * 2.0;
			double radius = 0.4 + level.field_9229.method_43058() * 0.5;
			double x = player.method_23317() + Math.cos(angle) * radius;
			double z = player.method_23321() + Math.sin(angle) * radius;
			double particleY = y + level.field_9229.method_43058() * 1.8;
			level.method_8406(particle, x, particleY, z, 0.0, 0.04, 0.0);
		}
	}
}
