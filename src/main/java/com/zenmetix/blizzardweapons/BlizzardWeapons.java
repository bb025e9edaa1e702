/*
 * Fabric common entrypoint. On initialization it registers the mod's network payloads and server
 * receivers, commands, items, item groups and entity types. It then binds default attributes to
 * the Flame Servant and Water Wave entity types and logs the registered item count. The static id
 * helper builds a class_2960 in the blizzard-weapons namespace, so every identifier made with it
 * shares MOD_ID.
 */
package com.zenmetix.blizzardweapons;

import com.zenmetix.blizzardweapons.command.BlizzardCommands;
import com.zenmetix.blizzardweapons.entity.FlameServant;
import com.zenmetix.blizzardweapons.entity.WaterWave;
import com.zenmetix.blizzardweapons.network.BlizzardNetworking;
import com.zenmetix.blizzardweapons.network.BlizzardPayloads;
import com.zenmetix.blizzardweapons.registry.BlizzardItemGroups;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;
import com.zenmetix.blizzardweapons.registry.EntityRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlizzardWeapons implements ModInitializer {

    public static final String MOD_ID = "blizzard-weapons";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Payload types are registered ahead of the server receivers that handle them.
        BlizzardPayloads.register();
        BlizzardNetworking.registerServerReceivers();
        BlizzardCommands.register();
        BlizzardItems.register();
        BlizzardItemGroups.register();
        EntityRegistry.register();
        // Pairs each entity type with the attribute container built from its class's
        // createAttributes() builder.
        FabricDefaultAttributeRegistry.register(
                EntityRegistry.FLAME_SERVANT,
                FlameServant.createAttributes().method_26866());

        FabricDefaultAttributeRegistry.register(
                EntityRegistry.WATER_WAVE,
                WaterWave.createAttributes().method_26866());
        LOGGER.info("Blizzard Weapons initialized with {} registered items.", BlizzardItems.size());
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
