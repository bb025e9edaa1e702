/*
 * Fabric client entrypoint. On client init it registers the six keybinds, the client packet
 * receivers and the input handler, then hooks per-tick updates and HUD drawing. Last, it binds a
 * renderer and a model layer to each of the two mod entity types. The HUD callback ignores the
 * render tick counter and always passes 1.0f to ClientAbilityOverlay.render. All work here is
 * registration, and nothing it sets up runs until Fabric fires the matching events.
 */
package com.zenmetix.blizzardweapons.client;

import com.zenmetix.blizzardweapons.client.effects.ClientAbilityEffects;
import com.zenmetix.blizzardweapons.client.effects.ClientAbilityOverlay;
import com.zenmetix.blizzardweapons.client.input.ClientAbilityInput;
import com.zenmetix.blizzardweapons.client.network.ClientAbilityNetworking;
import com.zenmetix.blizzardweapons.client.render.FlameServantModel;
import com.zenmetix.blizzardweapons.client.render.FlameServantRenderer;
import com.zenmetix.blizzardweapons.client.render.WaterWaveModel;
import com.zenmetix.blizzardweapons.client.render.WaterWaveRenderer;
import com.zenmetix.blizzardweapons.registry.EntityRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Fabric client entrypoint. Registers keybinds, client networking,
 * input handling, the HUD overlay and the entity renderers.
 */
@Environment(EnvType.CLIENT)
public class BlizzardWeaponsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Registers the six key mappings from BlizzardKeybinds, which default to H, R, G,
        // Left-Shift, Z and K.
        BlizzardKeybinds.register();
        ClientAbilityNetworking.registerReceivers();
        ClientAbilityInput.register();

        // Tick the visual effects and the HUD cooldown overlay each
        // client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Effects advance before the overlay within the same end-of-tick callback.
            ClientAbilityEffects.tick();
            ClientAbilityOverlay.tick();
        });

        // HUD cooldown overlay.
        HudRenderCallback.EVENT.register(
                (gui, renderTickCounter) -> ClientAbilityOverlay.render(gui, 1.0f));

        // ----- Flame Servant renderer -----
        EntityRendererRegistry.register(
                EntityRegistry.FLAME_SERVANT, FlameServantRenderer::new);
        // Each renderer is paired with its model layer, whose body layer comes from the model's
        // createBodyLayer factory.
        EntityModelLayerRegistry.registerModelLayer(
                FlameServantModel.LAYER, FlameServantModel::createBodyLayer);

        // ----- Water Wave renderer -----
        EntityRendererRegistry.register(
                EntityRegistry.WATER_WAVE, WaterWaveRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(
                WaterWaveModel.LAYER, WaterWaveModel::createBodyLayer);
    }
}
