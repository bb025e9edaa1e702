package com.zenmetix.blizzardweapons.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.client.effects.ClientAbilityEffects;
import com.zenmetix.blizzardweapons.client.render.*;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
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
		int[] codes = {72, 82, 71, 340, 90, 75};
		for (int i = 0; i < 6; i++) {
			class_304 k = KeyBindingHelper.find("key.blizzard-weapons." + names[i]);
			assertEquals(codes[i], k.getCode());
			assertEquals("blizzard-weapons:main", k.getCategory().id().toString());
		}
		ModConfig cfg = ModConfig.get();
		int oldDuration = cfg.flightDuration;
		g.tick();
		ModConfig sent = ModConfig.fromJson(cfg.toJson());
		sent.flightDuration = 345;
		ServerPlayNetworking.send(g.player, ConfigSyncS2CPayload.of(sent));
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
		assertTrue(g.client.render(1f).lines.contains("gradient 0 0 480 54 #389FDCFF #00000000"));
		g.tick(40);
		assertNotNull(EntityRendererRegistry.get(EntityRegistry.FLAME_SERVANT));
		assertNotNull(EntityRendererRegistry.get(EntityRegistry.WATER_WAVE));
		assertNotNull(EntityModelLayerRegistry.get(FlameServantModel.LAYER));
		assertNotNull(EntityModelLayerRegistry.get(WaterWaveModel.LAYER));
	}

	@Test
	void renderersBuildTheirModelFromTheLayerWithTextureAndNoShadow() {
		Game.start();
		FlameServantRenderer servant = (FlameServantRenderer) EntityRendererRegistry.create(EntityRegistry.FLAME_SERVANT);
		class_630 root = servant.getModel().getRootPart();
		assertEquals(List.of("core"), List.copyOf(root.children().keySet()));
		assertEquals(List.of(new class_630.Cuboid(-0.5f, -0.5f, -0.5f, 1f, 1f, 1f, 0, 0)), root.method_32086("core").cuboids());
		assertEquals("blizzard-weapons:textures/entity/flame_servant.png", servant.method_3885(servant.method_55269()).toString());
		assertEquals(0f, servant.getShadowRadius(servant.method_55269()));
		WaterWaveRenderer wave = (WaterWaveRenderer) EntityRendererRegistry.create(EntityRegistry.WATER_WAVE);
		assertTrue(wave.getModel().getRootPart().children().isEmpty());
		assertTrue(wave.getModel().getRootPart().cuboids().isEmpty());
		assertEquals("blizzard-weapons:textures/entity/water_wave.png", wave.method_3885(wave.method_55269()).toString());
		assertEquals(0f, wave.getShadowRadius(wave.method_55269()));
	}
}
