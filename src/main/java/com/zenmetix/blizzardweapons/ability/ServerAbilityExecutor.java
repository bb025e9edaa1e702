/*
 * Runs the server side of every held-weapon and crown ability and keeps a cooldown record for each
 * player. execute looks up the player's cooldowns, checks that the action's slot is ready, checks
 * what the player holds or wears, runs one do* method and only then triggers the slot. Each do*
 * method works around the player's current position: it hits living entities in a box, may add
 * velocity or effects, may place blocks, explosions or meteor projectiles, and spawns server
 * particles. Most end in broadcastVisual, which sends the action and centre to players within 96
 * blocks. COOLDOWNS is the only state shared between calls and is filled lazily by both
 * tickCooldowns and execute.
 */
package com.zenmetix.blizzardweapons.ability;

import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.content.AbilitySlot;
import com.zenmetix.blizzardweapons.entity.WaterWave;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Server-side ability execution: cooldowns, effects, entity damage, and broadcasting visuals.
 */
public final class ServerAbilityExecutor {
	/**
	 * Reach of the Permafrost Strike block ray cast, measured from the player's eye along the look
	 * vector.
	 */
	private static final double STRIKE_RANGE = 6.0D;
	/**
	 * Half-size of the Absolute Zero entity box around the player's position.
	 */
	private static final double AREA_RADIUS = 8.5D;

	/**
	 * One generator shared by every ability for particle scatter, meteor placement and the Ignivar
	 * ultimate's ignite roll.
	 */
	private static final Random RANDOM = new Random();
	/**
	 * Per-player cooldown state, kept in a WeakHashMap so an entry is dropped once nothing else
	 * holds the player object.
	 */
	private static final Map<class_3222, AbilityCooldowns> COOLDOWNS = new WeakHashMap<>();

	private ServerAbilityExecutor() {
	}

	/** Ticks cooldowns for a single player. */
	public static void tickCooldowns(class_3222 player) {
		// Creates the record on first use, so ticking a player who never cast anything still
		// allocates an entry.
		COOLDOWNS.computeIfAbsent(player, key -> AbilityCooldowns.create()).tick(player);
	}

	/**
	 * Same lazy creation as tickCooldowns, so execute never sees a null record.
	 */
	private static AbilityCooldowns cooldowns(class_3222 player) {
		return COOLDOWNS.computeIfAbsent(player, key -> AbilityCooldowns.create());
	}

	/**
	 * Cooldown is consumed only when the matching item check passes and the ability actually runs;
	 * an unready slot, a wrong item or an unlisted action leaves the cooldown untouched.
	 */
	public static void execute(class_3222 player, AbilityAction action) {
		AbilityCooldowns cd = cooldowns(player);
		AbilitySlot slot = AbilityCooldowns.slotOf(action);
		// Readiness is checked before the item, so a caster on cooldown is turned away even when
		// holding the right item.
		if (!cd.isReady(slot)) {
			return;
		}

		// Read once here; every branch except CROWN_SURGE tests only this stack.
		class_1799 held = player.method_6047();
		switch (action) {
			case ICE_PERMAFROST_STRIKE -> {
				if (held.method_31574(BlizzardItems.ICE_SABER)) {
					doPermafrostStrike(player);
					cd.trigger(slot);
				}
			}
			case ICE_FROZEN_DASH -> {
				if (held.method_31574(BlizzardItems.ICE_SABER)) {
					doFrozenDash(player);
					cd.trigger(slot);
				}
			}
			case ICE_ABSOLUTE_ZERO -> {
				if (held.method_31574(BlizzardItems.ICE_SABER)) {
					doAbsoluteZero(player);
					cd.trigger(slot);
				}
			}
			case WIND_LIFTSTREAM_BURST -> {
				if (held.method_31574(BlizzardItems.WIND_MACE)) {
					doLiftstreamBurst(player);
					cd.trigger(slot);
				}
			}
			case WIND_CYCLONE_STEP -> {
				if (held.method_31574(BlizzardItems.WIND_MACE)) {
					doCycloneStep(player);
					cd.trigger(slot);
				}
			}
			case WIND_TEMPEST_ASCENT -> {
				if (held.method_31574(BlizzardItems.WIND_MACE)) {
					doTempestAscent(player);
					cd.trigger(slot);
				}
			}
			case WATER_TIDAL_SURGE -> {
				if (held.method_31574(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT)) {
					doTidalSurge(player);
					cd.trigger(slot);
				}
			}
		case WATER_LEVIATHAN_WRATH -> {
			if (held.method_31574(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT)) {
				doLeviathanWrath(player);
				cd.trigger(slot);
			}
		}
		case WATER_ABYSSAL_BLESSING -> {
			if (held.method_31574(BlizzardItems.OCEAN_SOVEREIGN_TRIDENT)) {
				doAbyssalBlessing(player);
				cd.trigger(slot);
			}
		}
		case FIRE_IGNIVAR_PRIMARY -> {
			if (held.method_31574(BlizzardItems.HEART_OF_IGNIVAR)) { doIgnivarPrimary(player); cd.trigger(slot); }
		}
		case FIRE_IGNIVAR_SECONDARY -> {
			if (held.method_31574(BlizzardItems.HEART_OF_IGNIVAR)) { doIgnivarSecondary(player); cd.trigger(slot); }
		}
		case FIRE_IGNIVAR_ULTIMATE -> {
			if (held.method_31574(BlizzardItems.HEART_OF_IGNIVAR)) { doIgnivarUltimate(player); cd.trigger(slot); }
		}
		case FIRE_GAUNTLETS_PRIMARY -> {
			if (held.method_31574(BlizzardItems.INFERNO_GAUNTLETS)) { doGauntletsPrimary(player); cd.trigger(slot); }
		}
		case FIRE_GAUNTLETS_SECONDARY -> {
			if (held.method_31574(BlizzardItems.INFERNO_GAUNTLETS)) { doGauntletsSecondary(player); cd.trigger(slot); }
		}
		case FIRE_GAUNTLETS_ULTIMATE -> {
			if (held.method_31574(BlizzardItems.INFERNO_GAUNTLETS)) { doGauntletsUltimate(player); cd.trigger(slot); }
		}
		case FIRE_PHOENIX_PRIMARY -> {
			if (held.method_31574(BlizzardItems.PHOENIX_ENGINE)) { doPhoenixPrimary(player); cd.trigger(slot); }
		}
		case FIRE_PHOENIX_SECONDARY -> {
			if (held.method_31574(BlizzardItems.PHOENIX_ENGINE)) { doPhoenixSecondary(player); cd.trigger(slot); }
		}
		case FIRE_PHOENIX_ULTIMATE -> {
			if (held.method_31574(BlizzardItems.PHOENIX_ENGINE)) { doPhoenixUltimate(player); cd.trigger(slot); }
		}
		// Volcano is the one action accepted from three different items; it uses the single slot
		// that slotOf gives FIRE_VOLCANO_ERUPTION, whichever item is held.
		case FIRE_VOLCANO_ERUPTION -> {
			// Allow volcano while holding Ignivar, the Gauntlets or the Phoenix Engine
			if (held.method_31574(BlizzardItems.HEART_OF_IGNIVAR) || held.method_31574(BlizzardItems.INFERNO_GAUNTLETS) || held.method_31574(BlizzardItems.PHOENIX_ENGINE)) {
				doVolcanoEruption(player);
				cd.trigger(slot);
			}
		}
		// The passives run through the same cooldown path as active abilities, so their effect
		// refresh rate depends on that slot's cooldown length.
		case FIRE_IGNIVAR_PASSIVE -> { if (held.method_31574(BlizzardItems.HEART_OF_IGNIVAR)) { doIgnivarPassive(player); cd.trigger(slot); } }
		case FIRE_GAUNTLETS_PASSIVE -> { if (held.method_31574(BlizzardItems.INFERNO_GAUNTLETS)) { doGauntletsPassive(player); cd.trigger(slot); } }
		case FIRE_PHOENIX_PASSIVE -> { if (held.method_31574(BlizzardItems.PHOENIX_ENGINE)) { doPhoenixPassive(player); cd.trigger(slot); } }
		case FIRE_SUN_PRIMARY -> { if (held.method_31574(BlizzardItems.SUN_FRAGMENT)) { doSunPrimary(player); cd.trigger(slot); } }
		case FIRE_SUN_SECONDARY -> { if (held.method_31574(BlizzardItems.SUN_FRAGMENT)) { doSunSecondary(player); cd.trigger(slot); } }
		case FIRE_SUN_ULTIMATE -> { if (held.method_31574(BlizzardItems.SUN_FRAGMENT)) { doSunUltimate(player); cd.trigger(slot); } }
		case FIRE_WORLD_FORGE_PRIMARY -> { if (held.method_31574(BlizzardItems.WORLD_FORGE)) { doWorldForgePrimary(player); cd.trigger(slot); } }
		case FIRE_WORLD_FORGE_SECONDARY -> { if (held.method_31574(BlizzardItems.WORLD_FORGE)) { doWorldForgeSecondary(player); cd.trigger(slot); } }
			case FIRE_WORLD_FORGE_ULTIMATE -> { if (held.method_31574(BlizzardItems.WORLD_FORGE)) { doWorldForgeUltimate(player); cd.trigger(slot); } }
			case FIRE_CROWN_PRIMARY       -> { if (held.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME)) { doCrownPrimary(player);    cd.trigger(slot); } }
			case FIRE_CROWN_SECONDARY     -> { if (held.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME)) { doCrownSecondary(player);  cd.trigger(slot); } }
			case FIRE_CROWN_ULTIMATE      -> { if (held.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME)) { doCrownUltimate(player);   cd.trigger(slot); } }
			// The head slot is checked first in a fixed order: ice, wind, water, fire. A worn
			// crown always wins over the held Crown of the First Flame. If nothing matches, no
			// surge runs and no cooldown is spent.
			case CROWN_SURGE -> {
				class_1799 head = player.method_6118(class_1304.field_6169);
				if (head.method_31574(BlizzardItems.ICE_CROWN))    { doCrownSurge(player, "ice");         cd.trigger(slot); }
				else if (head.method_31574(BlizzardItems.WIND_CROWN))   { doCrownSurge(player, "wind");        cd.trigger(slot); }
				else if (head.method_31574(BlizzardItems.WATER_CROWN))  { doCrownSurge(player, "water");       cd.trigger(slot); }
				else if (head.method_31574(BlizzardItems.FIRE_CROWN))   { doCrownSurge(player, "fire");        cd.trigger(slot); }
				else if (held.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME)) { doCrownSurge(player, "first_flame"); cd.trigger(slot); }
			}
			// Actions without a case do nothing and spend no cooldown.
			default -> {
			}
		}
	}

	/**
	 * Surge damage and effects depend on aspect, but the particle ring, the explosion and the
	 * broadcast run for any aspect string, even one with no case.
	 */
	private static void doCrownSurge(class_3222 player, String aspect) {
		class_3218 world = player.method_51469();
		class_243 c = player.method_73189();
		// Half the configured crown radius; for example crownRadius 20 gives a 10-block box, and
		// first_flame widens it to 15.
		double surgeRadius = ModConfig.get().crownRadius() * 0.5;
		// Half the configured crown explosion power, used for the blast at the end.
		float surgeBlast = ModConfig.get().crownExplosionPower() * 0.5f;
		switch (aspect) {
			case "ice" -> {
				for (class_1309 e : world.method_8390(class_1309.class,
						new class_238(c, c).method_1014(surgeRadius), x -> x != player)) {
					e.method_64397(world, player.method_48923().method_48802(player), 10f * ModConfig.get().iceDamageMultiplier());
					e.method_6092(new class_1293(class_1294.field_5909, 200, 6));
				}
				ServerCrownPassives.emitCrownParticles(player, class_2398.field_28013, 0.8f);
			}
			case "wind" -> {
				for (class_1309 e : world.method_8390(class_1309.class,
						new class_238(c, c).method_1014(surgeRadius), x -> x != player)) {
					// Knockback points from the caster to the target and is scaled to 2.4; only
					// its horizontal parts are used, with a fixed 0.6 vertical speed.
					class_243 away = e.method_73189().method_1020(c).method_1029().method_1021(2.4);
					e.method_18800(away.field_1352, 0.6, away.field_1350);
					e.method_64397(world, player.method_48923().method_48802(player), 8f * ModConfig.get().windDamageMultiplier());
					e.method_6092(new class_1293(class_1294.field_5902, 60, 1));
				}
				ServerCrownPassives.emitCrownParticles(player, class_2398.field_11204, 0.8f);
			}
			case "water" -> {
				for (class_1309 e : world.method_8390(class_1309.class,
						new class_238(c, c).method_1014(surgeRadius), x -> x != player)) {
					// Same outward push as wind but weaker: 1.8 horizontally and 0.2 vertically.
					class_243 push = e.method_73189().method_1020(c).method_1029().method_1021(1.8);
					e.method_18800(push.field_1352, 0.2, push.field_1350);
					e.method_64397(world, player.method_48923().method_48802(player), 9f * ModConfig.get().waterDamageMultiplier());
					e.method_6092(new class_1293(class_1294.field_5911, 160, 2));
				}
				ServerCrownPassives.emitCrownParticles(player, class_2398.field_11247, 0.8f);
			}
			case "fire" -> {
				for (class_1309 e : world.method_8390(class_1309.class,
						new class_238(c, c).method_1014(surgeRadius), x -> x != player)) {
					e.method_64397(world, player.method_48923().method_48802(player), 14f * ModConfig.get().fireDamageMultiplier());
					e.method_5639(6.0F);
					e.method_6092(new class_1293(class_1294.field_5911, 120, 1));
				}
				ServerCrownPassives.emitCrownParticles(player, class_2398.field_11240, 0.8f);
			}
			case "first_flame" -> {
				// The first_flame box is 1.5 times the other aspects' radius and it deals the
				// highest base damage, 20.
				for (class_1309 e : world.method_8390(class_1309.class,
						new class_238(c, c).method_1014(surgeRadius * 1.5), x -> x != player)) {
					e.method_64397(world, player.method_48923().method_48802(player), 20f * ModConfig.get().fireDamageMultiplier());
					e.method_5639(10.0F);
					e.method_6092(new class_1293(class_1294.field_5911, 200, 3));
					e.method_6092(new class_1293(class_1294.field_5909, 200, 3));
				}
				ServerCrownPassives.emitCrownParticles(player, class_2398.field_11207, 1.0f);
				// Only this aspect also puts an effect on the caster.
				player.method_6092(new class_1293(class_1294.field_5918, 200, 1));
			}
			default -> {
			}
		}
		// Surge explosions
		for (int i = 0; i < 60; i++) {
			// Evenly spaced points, 6 degrees apart, on a circle of surgeRadius, one block above
			// the caster's position.
			double angle = i / 60.0 * Math.PI * 2.0;
			world.method_65096(class_2398.field_11207,
					c.field_1352 + Math.cos(angle) * surgeRadius, c.field_1351 + 1.0, c.field_1350 + Math.sin(angle) * surgeRadius,
					1, 0.0, 0.1, 0.0, 0.0);
		}
		// The blast is centred one block above the caster and passes the caster as its source
		// entity.
		world.method_8537(player, c.field_1352, c.field_1351 + 1.0, c.field_1350, surgeBlast, false, class_1937.class_7867.field_40888);
		broadcastVisual(player, AbilityAction.CROWN_SURGE, c, 1.2f);
	}

	/**
	 * Finds the impact point with a block ray cast, hits entities near it, lays a trail of blocks
	 * from the caster's feet along the look direction, then gives the caster an effect.
	 */
	private static void doPermafrostStrike(class_3222 player) {
		class_3218 world = player.method_51469();
		// The ray starts at method_33571, while the block trail below starts at method_73189; the
		// two points differ.
		class_243 start = player.method_33571();
		class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(STRIKE_RANGE));
		class_3965 hit = world.method_17742(new class_3959(
				start,
				end,
				class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348,
				player));
		// When the hit type is field_1333 the full 6-block endpoint is the centre; otherwise the
		// block hit location is used, so a wall 3 blocks away pulls the strike in to 3 blocks.
		class_243 center = hit.method_17783() == class_239.class_240.field_1333 ? end : hit.method_17784();

		// Each target gets 12 times the ice multiplier, two 160-tick effects and 0.2 added to its
		// vertical velocity.
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(2.5D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 12.0F * ModConfig.get().iceDamageMultiplier());
			living.method_6092(new class_1293(class_1294.field_5909, 160, 4));
			living.method_6092(new class_1293(class_1294.field_5901, 160, 2));
			living.method_18799(living.method_18798().method_1031(0.0D, 0.2D, 0.0D));
		}

		class_243 feet = player.method_73189();
		class_243 look = player.method_5720().method_1029();
		// Seven points, i from 0 to 6, spaced 1.2 apart, so the trail reaches 7.2 blocks ahead.
		for (int i = 0; i <= 6; i++) {
			class_243 point = feet.method_1019(look.method_1021(i * 1.2));
			// Sampled 0.2 below the point, so at ground level this gives the block position the
			// caster stands on.
			class_2338 below = class_2338.method_49637(point.field_1352, point.field_1351 - 0.2, point.field_1350);
			// A block is placed only where the position passes method_22347 and the block beneath
			// it fails method_26215, so the trail does not float over a drop.
			if (world.method_22347(below) && !world.method_8320(below.method_10074()).method_26215()) {
				world.method_8501(below, class_2246.field_10110.method_9564());
			}
		}

		// This constructor form passes three extra flags, unlike the two-argument-duration forms
		// used elsewhere.
		player.method_6092(new class_1293(class_1294.field_5904, 120, 2, true, false, true));
		for (int i = 0; i < 40; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 2.5D;
			world.method_65096(class_2398.field_28013,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 1.5D,
					center.field_1350 + Math.sin(angle) * radius,
					2,
					0.05D,
					0.1D,
					0.05D,
					0.02D);
		}
		world.method_65096(class_2398.field_11230, center.field_1352, center.field_1351, center.field_1350, 20, 0.8D, 0.6D, 0.8D, 0.05D);
		broadcastVisual(player, AbilityAction.ICE_PERMAFROST_STRIKE, center, 0.9F);
	}

	/**
	 * Hits entities along the dash path, pushes them, launches the caster and lays blocks under
	 * the route.
	 */
	private static void doFrozenDash(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 look = player.method_5720().method_1029();
		// 2.2 along the look vector plus 0.35 upward; this one vector is both the caster's new
		// velocity and the hit box's length.
		class_243 dash = look.method_1021(2.2D).method_1031(0.0D, 0.35D, 0.0D);
		class_243 start = player.method_73189();
		class_243 end = start.method_1019(dash);

		// Box from start to start+dash, grown by 1.5 and raised by one block so it covers bodies
		// along the route rather than the ground.
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(start, end).method_1014(1.5D).method_989(0.0D, 1.0D, 0.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 9.0F * ModConfig.get().iceDamageMultiplier());
			living.method_6092(new class_1293(class_1294.field_5909, 120, 3));
			// Push is from the caster's current position outward, scaled to 0.8, with a fixed 0.3
			// vertical speed.
			class_243 push = living.method_73189().method_1020(player.method_73189()).method_1029().method_1021(0.8D);
			living.method_18800(push.field_1352, 0.3D, push.field_1350);
		}

		// Velocity is replaced, not added, so any existing momentum is dropped.
		player.method_18799(dash);
		player.field_6037 = true;

		// Points 1 to 7 blocks ahead of the start position; unlike Permafrost Strike there is no
		// check on the block beneath.
		for (int i = 1; i <= 7; i++) {
			class_243 point = start.method_1019(look.method_1021(i));
			class_2338 below = class_2338.method_49637(point.field_1352, point.field_1351 - 0.2, point.field_1350);
			if (world.method_22347(below)) {
				world.method_8501(below, class_2246.field_10225.method_9564());
			}
		}

		world.method_65096(class_2398.field_11230, start.field_1352, start.field_1351 + 0.2D, start.field_1350, 30, 0.5D, 0.3D, 0.5D, 0.12D);
		broadcastVisual(player, AbilityAction.ICE_FROZEN_DASH, player.method_73189(), 1.0F);
	}

	/**
	 * Area freeze: hits everything in the AREA_RADIUS box, converts matching blocks in a 17 by 17
	 * layer under the caster, then spawns particles.
	 */
	private static void doAbsoluteZero(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(AREA_RADIUS), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 6.0F * ModConfig.get().iceDamageMultiplier());
			living.method_6092(new class_1293(class_1294.field_5909, 220, 4));
			living.method_6092(new class_1293(class_1294.field_5901, 220, 2));
			living.method_6092(new class_1293(class_1294.field_5911, 200, 1));
		}

		// x and z from -8 to 8 give 289 positions, all one block below the caster's y.
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				class_2338 pos = class_2338.method_49637(center.field_1352 + x, center.field_1351 - 1.0, center.field_1350 + z);
				class_2680 state = world.method_8320(pos);
				// A block is replaced only when it matches field_10382 and its fluid state passes
				// method_15771; other blocks in the layer stay as they are.
				if (state.method_27852(class_2246.field_10382) && state.method_26227().method_15771()) {
					world.method_8501(pos, class_2246.field_10295.method_9564());
				}
			}
		}

		for (int i = 0; i < 260; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 6.0D;
			world.method_65096(class_2398.field_28013,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 3.0D,
					center.field_1350 + Math.sin(angle) * radius,
					2,
					0.02D,
					0.05D,
					0.02D,
					0.01D);
		}
		broadcastVisual(player, AbilityAction.ICE_ABSOLUTE_ZERO, center, 1.7F);
	}

	/**
	 * Knocks every entity within 4 blocks away and upward, then damages them.
	 */
	private static void doLiftstreamBurst(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(4.0D), entity -> entity != player)) {
			// Unit vector away from the caster plus 1.4 upward; an entity 3 blocks east gets
			// velocity (1, 1.4, 0).
			class_243 push = living.method_73189().method_1020(center).method_1029().method_1021(1.0D).method_1031(0.0D, 1.4D, 0.0D);
			living.method_18799(push);
			living.method_64397(world, player.method_48923().method_48802(player), 8.0F * ModConfig.get().windDamageMultiplier());
			living.method_6092(new class_1293(class_1294.field_5902, 40, 1));
		}

		for (int i = 0; i < 80; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 3.5D;
			world.method_65096(class_2398.field_11204,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 2.0D,
					center.field_1350 + Math.sin(angle) * radius,
					2,
					0.1D,
					0.2D,
					0.1D,
					0.04D);
		}
		broadcastVisual(player, AbilityAction.WIND_LIFTSTREAM_BURST, center, 1.0F);
	}

	/**
	 * Launches the caster forward and pulls nearby entities toward the spot the caster left.
	 */
	private static void doCycloneStep(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 look = player.method_5720().method_1029();
		// Captured before the launch, so pulls aim at the starting position.
		class_243 center = player.method_73189();

		// Replaces the caster's velocity with 1.7 along the look vector plus 0.5 upward.
		player.method_18799(look.method_1021(1.7D).method_1031(0.0D, 0.5D, 0.0D));
		player.field_6037 = true;

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(5.0D), entity -> entity != player)) {
			// The 0.6 added here does not reach the entity; the next line uses only pull's x and z
			// and a fixed vertical speed of 0.8.
			class_243 pull = center.method_1020(living.method_73189()).method_1029().method_1021(1.1D).method_1031(0.0D, 0.6D, 0.0D);
			living.method_18800(pull.field_1352, 0.8D, pull.field_1350);
			living.method_64397(world, player.method_48923().method_48802(player), 7.0F * ModConfig.get().windDamageMultiplier());
		}

		for (int i = 0; i < 50; i++) {
			// Fifty evenly spaced points on a 2.5-block ring, with random height up to 1.5.
			double angle = (Math.PI * 2.0D * i) / 50.0D;
			double radius = 2.5D;
			world.method_65096(class_2398.field_11204,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 1.5D,
					center.field_1350 + Math.sin(angle) * radius,
					1,
					0.0D,
					0.1D,
					0.0D,
					0.0D);
		}
		broadcastVisual(player, AbilityAction.WIND_CYCLONE_STEP, center, 1.1F);
	}

	/**
	 * Adds 1.4 to the caster's current vertical velocity, so casting while falling gives less lift
	 * than casting while still.
	 */
	private static void doTempestAscent(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		player.method_18799(player.method_18798().method_1031(0.0D, 1.4D, 0.0D));
		player.method_6092(new class_1293(class_1294.field_5904, 160, 2));

		for (int i = 0; i < 130; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 2.5D;
			world.method_65096(class_2398.field_11204,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 2.5D,
					center.field_1350 + Math.sin(angle) * radius,
					2,
					0.05D,
					0.15D,
					0.05D,
					0.05D);
		}
		broadcastVisual(player, AbilityAction.WIND_TEMPEST_ASCENT, center, 1.4F);
	}

	/**
	 * Damage is dealt by the spawned WaterWave entity; this method itself touches no other entity.
	 */
	private static void doTidalSurge(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		// Compared with Leviathan Wrath this wave gets 14.0 rather than 16.0, 12 rather than 10
		// base damage, and false for the last flag.
		WaterWave wave = new WaterWave(world, player, 14.0D, 12.0F * ModConfig.get().waterDamageMultiplier(), false);
		world.method_8649(wave);

		for (int i = 0; i < 90; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 2.5D;
			world.method_65096(class_2398.field_11202,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 1.5D,
					center.field_1350 + Math.sin(angle) * radius,
					2,
					0.1D,
					0.1D,
					0.1D,
					0.1D);
		}
		broadcastVisual(player, AbilityAction.WATER_TIDAL_SURGE, center, 1.2F);
	}

	private static void doLeviathanWrath(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		// Larger first argument, lower base damage and the true flag set the two water attacks
		// apart.
		WaterWave wave = new WaterWave(world, player, 16.0D, 10.0F * ModConfig.get().waterDamageMultiplier(), true);
		world.method_8649(wave);

		for (int i = 0; i < 130; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 3.0D;
			world.method_65096(class_2398.field_11238,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 2.0D,
					center.field_1350 + Math.sin(angle) * radius,
					2,
					0.1D,
					0.2D,
					0.1D,
					0.08D);
		}
		broadcastVisual(player, AbilityAction.WATER_LEVIATHAN_WRATH, center, 1.5F);
	}

	/**
	 * Self-buff only: six effects on the caster, three for 200 ticks and three for 400, and a
	 * particle ring; no other entity is affected.
	 */
	private static void doAbyssalBlessing(class_3222 player) {
		player.method_6092(new class_1293(class_1294.field_5924, 200, 1));
		player.method_6092(new class_1293(class_1294.field_5904, 200, 1));
		player.method_6092(new class_1293(class_1294.field_5907, 200, 0));
		player.method_6092(new class_1293(class_1294.field_5923, 400, 0));
		player.method_6092(new class_1293(class_1294.field_5900, 400, 0));
		player.method_6092(new class_1293(class_1294.field_5927, 400, 0));

		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		for (int i = 0; i < 70; i++) {
			double angle = (Math.PI * 2.0D * i) / 70.0D;
			double radius = 1.3D;
			world.method_65096(class_2398.field_11247,
					center.field_1352 + Math.cos(angle) * radius,
					center.field_1351 + RANDOM.nextDouble() * 1.5D,
					center.field_1350 + Math.sin(angle) * radius,
					1,
					0.0D,
					0.05D,
					0.0D,
					0.05D);
		}
		broadcastVisual(player, AbilityAction.WATER_ABYSSAL_BLESSING, center, 1.0F);
	}

	/**
	 * Spawns meteor projectiles that start high above random points around the caster and fly
	 * toward the caster's position, and also deals immediate damage nearby.
	 */
	private static void doIgnivarPrimary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		// A meteorCount of zero or less skips the spawn loop; the nearby damage still happens.
		int meteors = ModConfig.get().meteorCount();
		int power = ModConfig.get().meteorPower();

		for (int i = 0; i < meteors; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			// Horizontal distance from 4 up to 20 blocks.
			double dist = 4.0D + RANDOM.nextDouble() * 16.0D;
			double tx = center.field_1352 + Math.cos(angle) * dist;
			double tz = center.field_1350 + Math.sin(angle) * dist;
			// Start height 38 to 52 blocks above the caster.
			double ty = center.field_1351 + 38.0D + RANDOM.nextDouble() * 14.0D;
			// Aimed at the caster's position at speed 0.9; for a meteor 10 blocks east and 40 up,
			// the direction is (-10, -40, 0) normalised, about (-0.24, -0.97, 0), times 0.9.
			class_243 dir = new class_243(center.field_1352 - tx, center.field_1351 - ty, center.field_1350 - tz).method_1029().method_1021(0.9D);
			class_1674 meteor = new class_1674(world, player, dir, power);
			// The position and velocity are set again after construction so the projectile starts
			// at the sky point with the aimed speed.
			meteor.method_5814(tx, ty, tz);
			meteor.method_18800(dir.field_1352, dir.field_1351, dir.field_1350);
			world.method_8649(meteor);
			world.method_65096(class_2398.field_11240, tx, ty, tz, 4, 0.2D, 0.2D, 0.2D, 0.0D);
		}

		// Immediate hit on everything within 10 blocks, separate from the meteors.
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(10.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 7.0F * ModConfig.get().fireDamageMultiplier());
			living.method_6092(new class_1293(class_1294.field_5903, 120, 0));
		}
		broadcastVisual(player, AbilityAction.FIRE_IGNIVAR_PRIMARY, center, 1.4F);
	}

	/**
	 * Draws a particle line of laserRange blocks and leaves damage to raycastDamage.
	 */
	private static void doIgnivarSecondary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		class_243 direction = player.method_5720().method_1029();
		int range = ModConfig.get().laserRange();

		// The particle line starts at the feet plus one block and is not cut short by blocks,
		// while raycastDamage starts at the eye and stops at the first block hit.
		for (int i = 1; i <= range; i++) {
			class_243 point = center.method_1019(direction.method_1021(i));
			world.method_65096(class_2398.field_11240, point.field_1352, point.field_1351 + 1.0D, point.field_1350, 3, 0.1D, 0.1D, 0.1D, 0.0D);
			world.method_65096(class_2398.field_22246, point.field_1352, point.field_1351 + 1.0D, point.field_1350, 2, 0.1D, 0.1D, 0.1D, 0.0D);
		}

		// 18 base damage, 6 seconds of the field_5920 effect and 6 seconds passed to method_5639.
		raycastDamage(player, 18.0F, 6, 6);
		broadcastVisual(player, AbilityAction.FIRE_IGNIVAR_SECONDARY, center, 1.6F);
	}

	/**
	 * Explosion at the caster, a wide particle ring and damage within 16 blocks.
	 */
	private static void doIgnivarUltimate(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		float mult = ModConfig.get().fireDamageMultiplier();

		// The explosion uses the caster as source and the field_40890 interaction, like the other
		// fire ultimates.
		world.method_8537(player, center.field_1352, center.field_1351, center.field_1350, 5.0F, true, class_1937.class_7867.field_40890);

		// 220 points on an 8-block ring, each at a random height 2 to 7 blocks above the caster.
		for (int i = 0; i < 220; i++) {
			double angle = (Math.PI * 2.0D * i) / 220.0D;
			double distance = 8.0D;
			double x = center.field_1352 + Math.cos(angle) * distance;
			double z = center.field_1350 + Math.sin(angle) * distance;
			double y = center.field_1351 + 2.0D + RANDOM.nextDouble() * 5.0D;
			world.method_65096(class_2398.field_11240, x, y, z, 5, 0.3D, 0.3D, 0.3D, 0.0D);
			world.method_65096(class_2398.field_17430, x, y, z, 2, 0.3D, 0.3D, 0.3D, 0.0D);
		}

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(16.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 22.0F * mult);
			// Each target has a 40 percent chance of also getting method_5639 with 12; the damage
			// itself always applies.
			if (RANDOM.nextDouble() < 0.4D) {
				living.method_5639(12.0F);
			}
		}
		broadcastVisual(player, AbilityAction.FIRE_IGNIVAR_ULTIMATE, center, 2.2F);
	}

	/**
	 * Launches the caster, converts the ground layer around the start point, then damages nearby
	 * entities.
	 */
	private static void doGauntletsPrimary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		class_243 knock = player.method_5720().method_1029().method_1021(2.8D).method_1031(0.0D, 0.6D, 0.0D);
		player.method_18799(knock);
		player.field_6037 = true;

		// A 13 by 13 layer one block below the caster, 169 positions.
		for (int x = -6; x <= 6; x++) {
			for (int z = -6; z <= 6; z++) {
				class_2338 pos = class_2338.method_49637(center.field_1352 + x, center.field_1351 - 1.0, center.field_1350 + z);
				// Only blocks that match field_10340 or field_10566, or pass method_26215, are
				// replaced with field_10164; any other block is kept.
				if (world.method_8320(pos).method_27852(class_2246.field_10340) || world.method_8320(pos).method_27852(class_2246.field_10566) || world.method_8320(pos).method_26215()) {
					world.method_8501(pos, class_2246.field_10164.method_9564());
				}
			}
		}

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(7.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 10.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(8.0F);
		}

		for (int i = 0; i < 60; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 2.0D;
			world.method_65096(class_2398.field_11239, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + 1.0D, center.field_1350 + Math.sin(angle) * radius, 3, 0.2D, 0.2D, 0.2D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_GAUNTLETS_PRIMARY, center, 1.4F);
	}

	/**
	 * Throws every entity within 3.5 blocks the same way, along the caster's look, whatever side
	 * of the caster it stands on.
	 */
	private static void doGauntletsSecondary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		// Seven times the unit look vector; targets get its x and z and a fixed 0.6 vertical
		// speed.
		class_243 punch = player.method_5720().method_1029().method_1021(7.0D);
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(3.5D), entity -> entity != player)) {
			living.method_18800(punch.field_1352, 0.6D, punch.field_1350);
			living.method_64397(world, player.method_48923().method_48802(player), 11.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(7.0F);
		}
		for (int i = 0; i < 70; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 2.0D;
			world.method_65096(class_2398.field_11240, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + 1.0D, center.field_1350 + Math.sin(angle) * radius, 3, 0.2D, 0.2D, 0.2D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_GAUNTLETS_SECONDARY, center, 1.5F);
	}

	/**
	 * Ring of particles at 12 blocks and damage to everything within 11.
	 */
	private static void doGauntletsUltimate(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		for (int i = 0; i < 60; i++) {
			double angle = (Math.PI * 2.0D * i) / 60.0D;
			double distance = 12.0D;
			double x = center.field_1352 + Math.cos(angle) * distance;
			double z = center.field_1350 + Math.sin(angle) * distance;
			world.method_65096(class_2398.field_11239, x, center.field_1351 + 1.0D, z, 8, 0.5D, 0.2D, 0.5D, 0.0D);
		}
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(11.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 17.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(12.0F);
		}
		broadcastVisual(player, AbilityAction.FIRE_GAUNTLETS_ULTIMATE, center, 1.9F);
	}

	/**
	 * Self-launch: adds 2.2 to vertical velocity and applies two 120-tick effects.
	 */
	private static void doPhoenixPrimary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		player.method_18799(player.method_18798().method_1031(0.0D, 2.2D, 0.0D));
		player.method_6092(new class_1293(class_1294.field_5904, 120, 2));
		player.method_6092(new class_1293(class_1294.field_5918, 120, 0));
		for (int i = 0; i < 50; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 1.5D;
			world.method_65096(class_2398.field_11240, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + RANDOM.nextDouble() * 2.0D, center.field_1350 + Math.sin(angle) * radius, 2, 0.1D, 0.1D, 0.1D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_PHOENIX_PRIMARY, center, 1.2F);
	}

	/**
	 * Only when method_29504 reports true does it restore health, reset field_6213, launch the
	 * caster and add effects; otherwise only particles play, yet execute still spends the
	 * cooldown.
	 */
	private static void doPhoenixSecondary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		if (player.method_29504()) {
			// Health is set to the value of method_6063.
			player.method_6033(player.method_6063());
			player.field_6213 = 0;
			player.method_18800(0.0D, 1.8D, 0.0D);
			player.method_6092(new class_1293(class_1294.field_5924, 240, 2));
			player.method_6092(new class_1293(class_1294.field_5918, 360, 0));
			player.method_6092(new class_1293(class_1294.field_5898, 240, 1));
		}
		for (int i = 0; i < 60; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 2.0D;
			world.method_65096(class_2398.field_11240, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + RANDOM.nextDouble() * 2.0D, center.field_1350 + Math.sin(angle) * radius, 2, 0.1D, 0.1D, 0.1D, 0.0D);
		}
		world.method_65096(class_2398.field_11236, center.field_1352, center.field_1351 + 1.0D, center.field_1350, 12, 1.0D, 1.0D, 1.0D, 0.0D);
		broadcastVisual(player, AbilityAction.FIRE_PHOENIX_SECONDARY, center, 1.7F);
	}

	/**
	 * Large ring of particles and the widest damage of the Phoenix set, 20 blocks.
	 */
	private static void doPhoenixUltimate(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		
		for (int i = 0; i < 120; i++) {
			double angle = (Math.PI * 2.0D * i) / 120.0D;
			double distance = 15.0D;
			double x = center.field_1352 + Math.cos(angle) * distance;
			double z = center.field_1350 + Math.sin(angle) * distance;
			// The height waves with sin(i * 0.2), so points sit between 2 and 8 blocks above the
			// caster.
			double y = center.field_1351 + 5.0D + Math.sin(i * 0.2D) * 3.0D;
			world.method_65096(class_2398.field_11240, x, y, z, 8, 0.5D, 0.5D, 0.5D, 0.0D);
			world.method_65096(class_2398.field_11248, x, y, z, 4, 0.8D, 0.8D, 0.8D, 0.0D);
		}
		
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(20.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 26.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(16.0F);
		}
		broadcastVisual(player, AbilityAction.FIRE_PHOENIX_ULTIMATE, center, 2.6F);
	}

	/**
	 * Combines an explosion, a 21 by 21 ground conversion, a meteor volley, a particle ring and
	 * damage out to 25 blocks.
	 */
	private static void doVolcanoEruption(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		world.method_8537(player, center.field_1352, center.field_1351, center.field_1350, 6.0F, true, class_1937.class_7867.field_40890);

		// 441 positions one block below the caster, with the same replace test as the Gauntlets.
		for (int x = -10; x <= 10; x++) {
			for (int z = -10; z <= 10; z++) {
				class_2338 pos = class_2338.method_49637(center.field_1352 + x, center.field_1351 - 1.0, center.field_1350 + z);
				if (world.method_8320(pos).method_26215() || world.method_8320(pos).method_27852(class_2246.field_10340) || world.method_8320(pos).method_27852(class_2246.field_10566)) {
					world.method_8501(pos, class_2246.field_10164.method_9564());
				}
			}
		}

		int meteors = ModConfig.get().meteorCount();
		int power = ModConfig.get().meteorPower();
		for (int i = 0; i < meteors; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			// Closer and lower than Ignivar's meteors: 6 to 18 blocks out, 30 to 40 up, speed 0.8,
			// and no spawn particles.
			double dist = 6.0D + RANDOM.nextDouble() * 12.0D;
			double tx = center.field_1352 + Math.cos(angle) * dist;
			double tz = center.field_1350 + Math.sin(angle) * dist;
			double ty = center.field_1351 + 30.0D + RANDOM.nextDouble() * 10.0D;
			class_243 dir = new class_243(center.field_1352 - tx, center.field_1351 - ty, center.field_1350 - tz).method_1029().method_1021(0.8D);
			class_1674 meteor = new class_1674(world, player, dir, power);
			meteor.method_5814(tx, ty, tz);
			meteor.method_18800(dir.field_1352, dir.field_1351, dir.field_1350);
			world.method_8649(meteor);
		}

		for (int i = 0; i < 320; i++) {
			double angle = (Math.PI * 2.0D * i) / 320.0D;
			double distance = 15.0D;
			double x = center.field_1352 + Math.cos(angle) * distance;
			double z = center.field_1350 + Math.sin(angle) * distance;
			// sin(i * 0.3) * 5 puts points from 3 below to 7 above the caster's y.
			double y = center.field_1351 + 2.0D + Math.sin(i * 0.3D) * 5.0D;
			world.method_65096(class_2398.field_11239, x, y, z, 10, 0.5D, 0.2D, 0.5D, 0.0D);
			world.method_65096(class_2398.field_11251, x, y, z, 6, 1.0D, 0.5D, 1.0D, 0.0D);
		}

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(25.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 32.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(20.0F);
		}
		broadcastVisual(player, AbilityAction.FIRE_VOLCANO_ERUPTION, center, 3.0F);
	}

	/**
	 * Three 240-tick effects on the caster and a particle burst; no target is affected.
	 */
	private static void doIgnivarPassive(class_3222 player) {
		player.method_6092(new class_1293(class_1294.field_5918, 240, 0));
		player.method_6092(new class_1293(class_1294.field_5912, 240, 0));
		player.method_6092(new class_1293(class_1294.field_5907, 240, 1));
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		world.method_65096(class_2398.field_11240, center.field_1352, center.field_1351 + 1.0D, center.field_1350, 24, 0.8D, 0.8D, 0.8D, 0.0D);
	}

	/**
	 * Two 240-tick effects on the caster and a particle burst.
	 */
	private static void doGauntletsPassive(class_3222 player) {
		player.method_6092(new class_1293(class_1294.field_5918, 240, 1));
		player.method_6092(new class_1293(class_1294.field_5923, 240, 0));
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		world.method_65096(class_2398.field_11239, center.field_1352, center.field_1351 + 1.0D, center.field_1350, 18, 1.0D, 0.5D, 1.0D, 0.0D);
	}

	/**
	 * Three effects on the caster, the last lasting 360 ticks, and a particle burst.
	 */
	private static void doPhoenixPassive(class_3222 player) {
		player.method_6092(new class_1293(class_1294.field_5904, 240, 1));
		player.method_6092(new class_1293(class_1294.field_5924, 240, 1));
		player.method_6092(new class_1293(class_1294.field_5918, 360, 0));
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		world.method_65096(class_2398.field_11240, center.field_1352, center.field_1351 + 1.0D, center.field_1350, 30, 1.2D, 1.2D, 1.2D, 0.0D);
	}

	/**
	 * The particle beam is always 40 blocks long, whatever laserRange is, while damage follows
	 * raycastDamage's range and block hit.
	 */
	private static void doSunPrimary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		class_243 direction = player.method_5720().method_1029();

		for (int i = 1; i <= 40; i++) {
			class_243 point = center.method_1019(direction.method_1021(i));
			world.method_65096(class_2398.field_11240, point.field_1352, point.field_1351 + 1.0D, point.field_1350, 4, 0.1D, 0.1D, 0.1D, 0.0D);
			world.method_65096(class_2398.field_11248, point.field_1352, point.field_1351 + 1.0D, point.field_1350, 2, 0.2D, 0.2D, 0.2D, 0.0D);
		}

		// Zero wither seconds means raycastDamage adds no field_5920 effect; only 20 damage and 8
		// seconds to method_5639.
		raycastDamage(player, 20.0F, 0, 8);
		broadcastVisual(player, AbilityAction.FIRE_SUN_PRIMARY, center, 1.7F);
	}

	/**
	 * Everything within 8 blocks takes 10 damage, two 120-tick effects and method_5639 with 8.
	 */
	private static void doSunSecondary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(8.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 10.0F * ModConfig.get().fireDamageMultiplier());
			living.method_6092(new class_1293(class_1294.field_5911, 120, 2));
			living.method_6092(new class_1293(class_1294.field_5912, 120, 0));
			living.method_5639(8.0F);
		}

		for (int i = 0; i < 200; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 7.0D;
			world.method_65096(class_2398.field_11240, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + RANDOM.nextDouble() * 3.0D, center.field_1350 + Math.sin(angle) * radius, 3, 0.2D, 0.2D, 0.2D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_SUN_SECONDARY, center, 1.8F);
	}

	/**
	 * Power-7 explosion, the strongest fixed power here, then 28 damage within 18 blocks.
	 */
	private static void doSunUltimate(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		world.method_8537(player, center.field_1352, center.field_1351, center.field_1350, 7.0F, true, class_1937.class_7867.field_40890);

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(18.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 28.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(14.0F);
		}

		for (int i = 0; i < 260; i++) {
			double angle = (Math.PI * 2.0D * i) / 260.0D;
			double d = 10.0D;
			world.method_65096(class_2398.field_11248, center.field_1352 + Math.cos(angle) * d, center.field_1351 + 3.0D + RANDOM.nextDouble() * 6.0D, center.field_1350 + Math.sin(angle) * d, 6, 0.4D, 0.4D, 0.4D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_SUN_ULTIMATE, center, 2.8F);
	}

	/**
	 * Converts an 11 by 11 ground layer and damages everything within 6 blocks.
	 */
	private static void doWorldForgePrimary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		for (int x = -5; x <= 5; x++) {
			for (int z = -5; z <= 5; z++) {
				class_2338 pos = class_2338.method_49637(center.field_1352 + x, center.field_1351 - 1.0, center.field_1350 + z);
				if (world.method_8320(pos).method_26215() || world.method_8320(pos).method_27852(class_2246.field_10340) || world.method_8320(pos).method_27852(class_2246.field_10566)) {
					world.method_8501(pos, class_2246.field_10164.method_9564());
				}
			}
		}

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(6.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 9.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(7.0F);
		}

		for (int i = 0; i < 120; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * 4.0D;
			world.method_65096(class_2398.field_11239, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + 1.0D, center.field_1350 + Math.sin(angle) * radius, 4, 0.3D, 0.3D, 0.3D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_WORLD_FORGE_PRIMARY, center, 1.5F);
	}

	/**
	 * Outward push at 1.4 with 0.5 vertical speed, then damage within 7 blocks.
	 */
	private static void doWorldForgeSecondary(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(7.0D), entity -> entity != player)) {
			class_243 away = living.method_73189().method_1020(center).method_1029().method_1021(1.4D);
			living.method_18800(away.field_1352, 0.5D, away.field_1350);
			living.method_64397(world, player.method_48923().method_48802(player), 11.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(9.0F);
		}
		for (int i = 0; i < 160; i++) {
			double angle = (Math.PI * 2.0D * i) / 160.0D;
			double d = 6.0D;
			world.method_65096(class_2398.field_11239, center.field_1352 + Math.cos(angle) * d, center.field_1351 + RANDOM.nextDouble() * 2.0D, center.field_1350 + Math.sin(angle) * d, 4, 0.3D, 0.3D, 0.3D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_WORLD_FORGE_SECONDARY, center, 1.7F);
	}

	/**
	 * Explosion, a 17 by 17 ground conversion and damage within 14 blocks.
	 */
	private static void doWorldForgeUltimate(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();

		world.method_8537(player, center.field_1352, center.field_1351, center.field_1350, 5.0F, true, class_1937.class_7867.field_40890);

		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				class_2338 pos = class_2338.method_49637(center.field_1352 + x, center.field_1351 - 1.0, center.field_1350 + z);
				if (world.method_8320(pos).method_26215() || world.method_8320(pos).method_27852(class_2246.field_10340) || world.method_8320(pos).method_27852(class_2246.field_10566)) {
					world.method_8501(pos, class_2246.field_10164.method_9564());
				}
			}
		}

		for (class_1309 living : world.method_8390(class_1309.class, new class_238(center, center).method_1014(14.0D), entity -> entity != player)) {
			living.method_64397(world, player.method_48923().method_48802(player), 20.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(15.0F);
		}

		for (int i = 0; i < 280; i++) {
			double angle = (Math.PI * 2.0D * i) / 280.0D;
			double d = 12.0D;
			world.method_65096(class_2398.field_11239, center.field_1352 + Math.cos(angle) * d, center.field_1351 + 2.0D + RANDOM.nextDouble() * 5.0D, center.field_1350 + Math.sin(angle) * d, 8, 0.5D, 0.2D, 0.5D, 0.0D);
		}
		broadcastVisual(player, AbilityAction.FIRE_WORLD_FORGE_ULTIMATE, center, 2.4F);
	}

	// ── Crown of the First Flame ──────────────────────────────────────────────

	private static void doCrownPrimary(class_3222 player) {
		// First Flame Blast — incendiary laser
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		class_243 direction = player.method_5720().method_1029();
		// Fifty particle points from the feet plus one block, independent of the damage ray.
		for (int i = 1; i <= 50; i++) {
			class_243 point = center.method_1019(direction.method_1021(i));
			world.method_65096(class_2398.field_11240, point.field_1352, point.field_1351 + 1.0D, point.field_1350, 5, 0.1D, 0.1D, 0.1D, 0.0D);
			world.method_65096(class_2398.field_22246, point.field_1352, point.field_1351 + 1.0D, point.field_1350, 3, 0.1D, 0.1D, 0.1D, 0.0D);
		}
		// The strongest beam: 26 base damage, 7 seconds of field_5920 for 140 ticks, and 12 passed
		// to method_5639.
		raycastDamage(player, 26.0F, 7, 12);
		broadcastVisual(player, AbilityAction.FIRE_CROWN_PRIMARY, center, 2.0F);
	}

	private static void doCrownSecondary(class_3222 player) {
		// Meteor shower: twice the configured meteors, with extra power
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		// A meteorCount of 5 gives 10 meteors at meteorPower plus 2.
		int meteors = ModConfig.get().meteorCount() * 2;
		int power   = ModConfig.get().meteorPower() + 2;
		for (int i = 0; i < meteors; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			// 4 to 22 blocks out and 36 to 48 up, aimed at the caster at speed 1.0; no immediate
			// area damage.
			double dist  = 4.0D + RANDOM.nextDouble() * 18.0D;
			double tx = center.field_1352 + Math.cos(angle) * dist;
			double tz = center.field_1350 + Math.sin(angle) * dist;
			double ty = center.field_1351 + 36.0D + RANDOM.nextDouble() * 12.0D;
			class_243 dir = new class_243(center.field_1352 - tx, center.field_1351 - ty, center.field_1350 - tz).method_1029().method_1021(1.0D);
			class_1674 meteor = new class_1674(world, player, dir, power);
			meteor.method_5814(tx, ty, tz);
			meteor.method_18800(dir.field_1352, dir.field_1351, dir.field_1350);
			world.method_8649(meteor);
		}
		broadcastVisual(player, AbilityAction.FIRE_CROWN_SECONDARY, center, 2.2F);
	}

	private static void doCrownUltimate(class_3222 player) {
		// The First Flame Awakens — huge explosion, optional terrain annihilation
		class_3218 world = player.method_51469();
		class_243 center = player.method_73189();
		// radius sizes the terrain pass, the entity box and the particle ring; only the terrain
		// pass is capped.
		int radius = ModConfig.get().crownRadius();
		float power = ModConfig.get().crownExplosionPower();
		boolean annihilate = ModConfig.get().crownAnnihilate;

		// Primary explosion
		world.method_8537(player, center.field_1352, center.field_1351, center.field_1350, power, true,
				class_1937.class_7867.field_40890);

		// Turn the surrounding terrain into magma and lava
		if (annihilate) {
			// The cap applies to the terrain loop alone; the entity box below still uses the
			// uncapped radius.
			int r = Math.min(radius, 256); // cap the radius
			// Stepping by 3 touches every third column on each axis; r = 20 gives 14 x values,
			// from -20 to 19.
			for (int x = -r; x <= r; x += 3) {
				for (int z = -r; z <= r; z += 3) {
					// Keeps columns inside the disc of radius r, while the entity query below uses
					// a square box.
					if (x*x + z*z > r*r) continue;
					// Layers from three below to six above the player
					for (int y = -3; y <= 6; y++) {
						class_2338 pos = class_2338.method_49637(center.field_1352 + x, center.field_1351 + y, center.field_1350 + z);
						class_2680 state = world.method_8320(pos);
						// Because the last alternative accepts any block that is not field_9987
						// and the outer test rejects field_9987, the combined test passes for
						// every block except field_9987.
						if ((state.method_26215() || state.method_27852(class_2246.field_10340)
								|| state.method_27852(class_2246.field_10566)
								|| state.method_27852(class_2246.field_10219)
								|| state.method_27852(class_2246.field_10102)
								|| state.method_27852(class_2246.field_10382)
								|| state.method_27852(class_2246.field_10477)
								|| state.method_27852(class_2246.field_10295)
								|| state.method_27852(class_2246.field_10225)
								|| !state.method_27852(class_2246.field_9987))
								&& !state.method_27852(class_2246.field_9987)) {
							// Layers -3 to 0, four in all, get field_10164 and layers 1 to 6, six
							// in all, get field_10036.
							world.method_8501(pos, (y <= 0 ? class_2246.field_10164 : class_2246.field_10036).method_9564());
						}
					}
				}
			}
		}

		// Immense damage to all entities not the player
		for (class_1309 living : world.method_8390(class_1309.class,
				new class_238(center, center).method_1014(radius), entity -> entity != player)) {
			// 60 base damage, 30 passed to method_5639 and 240 ticks of field_5920.
			living.method_64397(world, player.method_48923().method_48802(player),
					60.0F * ModConfig.get().fireDamageMultiplier());
			living.method_5639(30.0F);
			living.method_6092(new class_1293(
					class_1294.field_5920, 240, 4));
		}

		// Broadcast world-impact message
		for (class_3222 p : world.method_18456()) {
			// Goes to every player in this world, with no distance limit, unlike broadcastVisual.
			p.method_64398(class_2561.method_43470("§4§lTHE FIRST FLAME CONSUMES ALL."));
		}

		// Massive particle ring
		for (int i = 0; i < 600; i++) {
			double angle = (Math.PI * 2.0D * i) / 600.0D;
			// Each point lands between 0.4 and 1.0 of radius from the centre; radius 20 gives 8 to
			// 20 blocks.
			double d = radius * 0.4 + RANDOM.nextDouble() * radius * 0.6;
			world.method_65096(class_2398.field_11240,
					center.field_1352 + Math.cos(angle) * d,
					center.field_1351 + 3.0D + RANDOM.nextDouble() * 9.0D,
					center.field_1350 + Math.sin(angle) * d,
					12, 0.5D, 0.3D, 0.5D, 0.0D);
			world.method_65096(class_2398.field_11251,
					center.field_1352 + Math.cos(angle) * d,
					center.field_1351 + 3.0D + RANDOM.nextDouble() * 9.0D,
					center.field_1350 + Math.sin(angle) * d,
					6, 1.0D, 0.5D, 1.0D, 0.0D);
		}

		broadcastVisual(player, AbilityAction.FIRE_CROWN_ULTIMATE, center, 3.2F);
	}

	/**
	 * Sends one payload with the action, centre and intensity; the client side decides how to draw
	 * it.
	 */
	private static void broadcastVisual(class_3222 source, AbilityAction action, class_243 center, float intensity) {
		AbilityVisualS2CPayload payload = AbilityVisualS2CPayload.of(action, center.field_1352, center.field_1351, center.field_1350, intensity);
		class_3218 world = source.method_51469();
		// A cube 96 blocks each way around the effect centre, height included; players outside it
		// get nothing.
		class_238 range = new class_238(center, center).method_1014(96.0D);

		// The caster is sent the payload only when method_5805 is true and their own position is
		// inside the cube.
		if (source.method_5805() && range.method_1006(source.method_73189())) {
			ServerPlayNetworking.send(source, payload);
		}
		for (class_3222 viewer : world.method_18456()) {
			// Skips the caster so a caster who is in range does not get the payload twice.
			if (viewer == source) continue;
			if (range.method_1006(viewer.method_73189())) {
				ServerPlayNetworking.send(viewer, payload);
			}
		}
	}

	/**
	 * Casts a beam of laserRange from the eye along the look vector, cut short at the first block,
	 * and hits entities whose position lies within laserWidth of the beam line.
	 */
	private static class_243 raycastDamage(class_3222 player, float damage, int witherSeconds, int igniteSeconds) {
		class_3218 world = player.method_51469();
		class_243 start = player.method_33571();
		class_243 dir = player.method_5720().method_1029();
		int range = ModConfig.get().laserRange();
		double width = ModConfig.get().laserWidth();

		class_243 end = start.method_1019(dir.method_1021(range));
		class_3965 blockHit = world.method_17742(new class_3959(
				start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
		// When the hit type is field_1333 the full range is used; otherwise the beam stops at the
		// hit distance. With range 40 and a wall 12 blocks away, maxDist is 12.
		double maxDist = blockHit.method_17783() == class_239.class_240.field_1333 ? range : start.method_1022(blockHit.method_17784());

		// A coarse box around the beam, grown by width, limits the entity query before the exact
		// line test.
		class_238 beam = new class_238(start, start.method_1019(dir.method_1021(maxDist))).method_1009(width, width, width);
		for (class_1309 living : world.method_8390(class_1309.class, beam, entity -> entity != player)) {
			class_243 toTarget = living.method_73189().method_1020(start);
			// proj is how far the entity's position lies along the beam; dir is unit length, so
			// this is a distance in blocks.
			double proj = toTarget.method_1026(dir);
			// Drops entities behind the eye or past the block hit, so nothing takes damage through
			// the wall that stopped the beam.
			if (proj < 0 || proj > maxDist) continue;
			class_243 closest = start.method_1019(dir.method_1021(proj));
			// The sideways distance from the line is compared with the configured width plus
			// method_17681 of the target, so wider entities are easier to hit.
			if (closest.method_1022(living.method_73189()) <= width + living.method_17681()) {
				living.method_64397(world, player.method_48923().method_48802(player),
						damage * ModConfig.get().fireDamageMultiplier());
				if (witherSeconds > 0) {
					// Seconds are turned into ticks at 20 per second, so 6 gives 120.
					living.method_6092(new class_1293(class_1294.field_5920, witherSeconds * 20, 1));
				}
				if (igniteSeconds > 0) {
					living.method_5639(igniteSeconds);
				}
			}
		}
		// End point of the beam, either at the block hit or at full range; the callers here do not
		// use it.
		return start.method_1019(dir.method_1021(maxDist));
	}
}
