/*
 * Boots the host once and checks what startup leaves behind. The thirteen items must be registered
 * in a fixed order, the field_44687 registry must hold a blizzard_weapons entry, and both entity
 * types must be present with default attributes. Each of the three payload types must be bound to
 * exactly one network direction.
 */
package com.zenmetix.blizzardweapons;

import static org.junit.jupiter.api.Assertions.*;

import com.zenmetix.blizzardweapons.network.payload.AbilityUseC2SPayload;
import com.zenmetix.blizzardweapons.network.payload.AbilityVisualS2CPayload;
import com.zenmetix.blizzardweapons.network.payload.ConfigSyncS2CPayload;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import com.zenmetix.blizzardweapons.registry.EntityRegistry;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModStartTest {
	@Test
	void startRegistersItemsTabEntitiesAndPayloads() {
		host.Game.start();
		List<String> paths = List.of("ice_saber", "wind_mace", "ocean_sovereign_trident", "ice_crown", "wind_crown",
				"water_crown", "fire_crown", "heart_of_ignivar", "inferno_gauntlets", "phoenix_engine", "sun_fragment",
				"world_forge", "crown_of_the_first_flame");
		// The item collection is copied into a list so it can be indexed beside the registry ids.
		// Index i of both must match paths[i], so registration order is part of what is tested.
		List<class_1792> items = new ArrayList<>(BlizzardItems.allItems());
		assertEquals(13, items.size());
		List<class_2960> ids = new ArrayList<>(class_7923.field_41178.ids());
		for (int i = 0; i < paths.size(); i++) {
			class_2960 id = BlizzardWeapons.id(paths.get(i));
			assertEquals(id, ids.get(i));
			assertSame(items.get(i), class_7923.field_41178.get(id));
		}
		// Exactly 13 ids means startup adds nothing else to the field_41178 registry in this host.
		assertEquals(13, ids.size());
		assertNotNull(class_7923.field_44687.get(BlizzardWeapons.id("blizzard_weapons")));
		assertSame(EntityRegistry.FLAME_SERVANT, class_7923.field_41177.get(BlizzardWeapons.id("flame_servant")));
		assertSame(EntityRegistry.WATER_WAVE, class_7923.field_41177.get(BlizzardWeapons.id("water_wave")));
		// Each entity type needs a registered default attribute set in which field_23716 reads
		// 1.0.
		assertEquals(1.0, FabricDefaultAttributeRegistry.get(EntityRegistry.FLAME_SERVANT).value(class_5134.field_23716));
		assertEquals(1.0, FabricDefaultAttributeRegistry.get(EntityRegistry.WATER_WAVE).value(class_5134.field_23716));
		PayloadTypeRegistry c2s = PayloadTypeRegistry.playC2S(), s2c = PayloadTypeRegistry.playS2C();
		c2s.require(AbilityUseC2SPayload.TYPE.id());
		s2c.require(AbilityVisualS2CPayload.TYPE.id());
		s2c.require(ConfigSyncS2CPayload.TYPE.id());
		// require throws IllegalArgumentException for a type bound only in the other direction.
		// These two lines show the server-bound and client-bound registries stay separate.
		assertThrows(IllegalArgumentException.class, () -> s2c.require(AbilityUseC2SPayload.TYPE.id()));
		assertThrows(IllegalArgumentException.class, () -> c2s.require(ConfigSyncS2CPayload.TYPE.id()));
	}
}
