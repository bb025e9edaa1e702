/*
 * Checks the client startup wiring: six key binds with their default codes and category, and
 * receivers for config sync and ability visuals. It also covers HUD output, entity renderers and
 * model layers, and how a frame draws the two entity types.
 */
package com.zenmetix.blizzardweapons.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.client.effects.ClientAbilityEffects;
import com.zenmetix.blizzardweapons.client.render.*;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.entity.WaterWave;
import com.zenmetix.blizzardweapons.network.payload.*;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import com.zenmetix.blizzardweapons.registry.EntityRegistry;
import host.Game;
import java.util.List;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientStartTest {
	@Test
	void clientStartRegistersKeysReceiversTicksHudAndRenderers() {
		Game g = Game.start();
		String[] names = {"primary", "secondary", "ultimate", "passive", "flight", "settings"};
		// Codes pair with names by index.
		int[] codes = {72, 82, 71, 340, 90, 75};
		for (int i = 0; i < 6; i++) {
			class_304 k = KeyBindingHelper.find("key.blizzard-weapons." + names[i]);
			assertEquals(codes[i], k.getCode());
			assertEquals("blizzard-weapons:main", k.getCategory().id().toString());
		}
		ModConfig cfg = ModConfig.get();
		int oldDuration = cfg.flightDuration;
		g.tick();
		// A config copy with flightDuration 345 is sent, and the client writes it into the object
		// ModConfig.get() returns. The value is read and the old one restored before asserting, so
		// a failure cannot leave 345 behind.
		ModConfig sent = ModConfig.fromJson(cfg.toJson());
		sent.flightDuration = 345;
		ServerPlayNetworking.send(g.player, ConfigSyncS2CPayload.of(sent));
		// One ICE_FROZEN_DASH visual at (1,2,3) gives 150 particles, one sound and a shake offset
		// that has died away after 60 ticks.
		ServerPlayNetworking.send(g.player, AbilityVisualS2CPayload.of(AbilityAction.ICE_FROZEN_DASH, 1, 2, 3, 1f));
		g.tick();
		int synced = cfg.flightDuration;
		cfg.flightDuration = oldDuration;
		assertEquals(345, synced);
		assertEquals(150, g.client.field_1687.particles.size());
		assertEquals(1, g.client.method_1483().played.size());
		assertNotEquals(0f, ClientAbilityEffects.consumeShakeOffset(0f));
		g.tick(60);
		assertEquals(0f, ClientAbilityEffects.consumeShakeOffset(0f));
		ServerPlayNetworking.C2S_LOG.clear();
		g.equip(class_1304.field_6173, new class_1799(BlizzardItems.ICE_SABER));
		BlizzardKeybinds.PRIMARY.press();
		g.tick();
		assertEquals("ICE_PERMAFROST_STRIKE", ((AbilityUseC2SPayload) ServerPlayNetworking.C2S_LOG.get(0).payload()).actionId());
		// After a primary use, the rendered frame includes this gradient line.
		assertTrue(g.client.render(1f).lines.contains("gradient 0 0 480 54 #389FDCFF #00000000"));
		g.tick(40);
		assertNotNull(EntityRendererRegistry.get(EntityRegistry.FLAME_SERVANT));
		assertNotNull(EntityRendererRegistry.get(EntityRegistry.WATER_WAVE));
		assertNotNull(EntityModelLayerRegistry.get(FlameServantModel.LAYER));
		assertNotNull(EntityModelLayerRegistry.get(WaterWaveModel.LAYER));
	}

	@Test
	void framesDrawClientEntitiesThroughRenderersBuiltFromTheLayersWithTextureAndNoShadow() {
		Game g = Game.start();
		// A WaterWave is added directly, and a FIRE_CROWN in the head slot makes a flame_servant
		// appear within two ticks. The frame then draws both, each with its texture and shadow
		// 0.0.
		g.world.method_8649(new WaterWave(g.world, g.player, 12.0, 10f, false));
		g.equip(class_1304.field_6169, new class_1799(BlizzardItems.FIRE_CROWN));
		g.tick(2);
		g.client.render(1f);
		assertEquals(List.of("blizzard-weapons:water_wave texture blizzard-weapons:textures/entity/water_wave.png parts [] shadow 0.0",
				"blizzard-weapons:flame_servant texture blizzard-weapons:textures/entity/flame_servant.png parts [core] shadow 0.0"),
				g.client.drawnEntities);
		// The flame servant model's root holds one part, core, a unit cube centred on the origin.
		// The water wave model has no cuboids.
		class_630 root = ((FlameServantRenderer) g.client.entityRenderers.get(EntityRegistry.FLAME_SERVANT)).getModel().getRootPart();
		assertEquals(List.of(new class_630.Cuboid(-0.5f, -0.5f, -0.5f, 1f, 1f, 1f, 0, 0)), root.method_32086("core").cuboids());
		assertTrue(((WaterWaveRenderer) g.client.entityRenderers.get(EntityRegistry.WATER_WAVE)).getModel().getRootPart().cuboids().isEmpty());
	}
}
