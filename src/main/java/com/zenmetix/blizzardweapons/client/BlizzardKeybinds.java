package com.zenmetix.blizzardweapons.client;

import com.zenmetix.blizzardweapons.BlizzardWeapons;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

/**
 * Client-side keybinds for the Blizzard Weapons mod.
 *
 * <p>The ability, flight and settings keys live in the
 * {@code blizzard-weapons} category with these defaults:
 *
 * <ul>
 *   <li><b>Primary attack</b> — H</li>
 *   <li><b>Secondary attack</b> — R</li>
 *   <li><b>Ultimate attack</b> — G</li>
 *   <li><b>Passive attack</b> — Left-Shift</li>
 *   <li><b>Flight toggle</b> — Z</li>
 *   <li><b>Settings</b> — K</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public final class BlizzardKeybinds {

    /**
     * Category id blizzard-weapons:main. It must be built before the static block below, and
     * textual order guarantees this.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(BlizzardWeapons.id("main"));

    /** Primary attack — H. */
    public static final class_304 PRIMARY;

    /** Secondary attack — R. */
    public static final class_304 SECONDARY;

    /** Ultimate attack — G. */
    public static final class_304 ULTIMATE;

    /** Passive attack — Left-Shift. */
    public static final class_304 PASSIVE;

    /** Flight toggle — defaults to Z. */
    public static final class_304 FLIGHT;

    /** Settings — K. */
    public static final class_304 SETTINGS;

    private BlizzardKeybinds() {}

    /**
     * Register every keybind with Fabric API. Called once at
     * {@code onInitializeClient} time.
     */
    public static void register() {
        // Each binding must be registered before the options screen loads. Otherwise it is not
        // saved and cannot be rebound.
        KeyBindingHelper.registerKeyBinding(PRIMARY);
        KeyBindingHelper.registerKeyBinding(SECONDARY);
        KeyBindingHelper.registerKeyBinding(ULTIMATE);
        KeyBindingHelper.registerKeyBinding(PASSIVE);
        KeyBindingHelper.registerKeyBinding(FLIGHT);
        KeyBindingHelper.registerKeyBinding(SETTINGS);
        BlizzardWeapons.LOGGER.info("Registered Blizzard Weapons keybinds.");
    }

    static {
        PRIMARY = new class_304("key.blizzard-weapons.primary", 72, CATEGORY);
        SECONDARY = new class_304("key.blizzard-weapons.secondary", 82, CATEGORY);
        ULTIMATE = new class_304("key.blizzard-weapons.ultimate", 71, CATEGORY);
        PASSIVE = new class_304("key.blizzard-weapons.passive", 340, CATEGORY);
        FLIGHT = new class_304("key.blizzard-weapons.flight", 90, CATEGORY);
        SETTINGS = new class_304("key.blizzard-weapons.settings", 75, CATEGORY);
    }
}
