/*
 * Scrollable editor for the settings object from ModConfig.get(). Init fills a list of Row
 * builders, each able to add its widgets at a given y, and layout stacks them from TOP minus the
 * scroll offset. Edits go straight into the config as they are typed or toggled, clamped to each
 * row's range. Save calls config.save() and closes; Cancel and Escape only close; Reset copies
 * defaults in and rebuilds. Because rows know their position only when built, scrolling and
 * resetting clear every widget, re-add the three bottom buttons, then run layout again.
 */
package com.zenmetix.blizzardweapons.client.screen;

import com.zenmetix.blizzardweapons.config.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class BlizzardSettingsScreen extends class_437 {

    /**
     * Screen reopened by method_25419 when this one closes.
     */
    private final class_437 parent;
    /**
     * Every setter lambda writes into this object directly, so changes land here as soon as they
     * are made.
     */
    private final ModConfig config = ModConfig.get();
    /**
     * Row builders in display order; cleared and refilled on each init.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Pixels scrolled down; kept between 0 and the maximum computed in method_25401.
     */
    private int scroll = 0;
    /**
     * Estimated list height, rows times ROW_H plus TOP.
     */
    private int contentHeight = 0;

    private static final int ROW_H = 26;
    private static final int TOP = 44;
    /**
     * Space below the list kept free for the bottom buttons; also the lower edge of the clip area.
     */
    private static final int BOTTOM_PAD = 44;

    /**
     * Kept in fields so they can be added back after method_37067 removes all widgets.
     */
    private class_4185 saveButton;
    private class_4185 cancelButton;
    private class_4185 resetButton;

    public BlizzardSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.blizzard-weapons.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Init can run more than once; clearing first stops the rows from doubling, and scroll
        // restarts at the top.
        rows.clear();
        scroll = 0;

        section("Visuals");
        addFloat("Master Intensity", () -> config.masterIntensity, v -> config.masterIntensity = v, 0f, 5f);
        addFloat("Particle Density", () -> config.particleDensity, v -> config.particleDensity = v, 0f, 5f);
        addFloat("Sound Volume", () -> config.soundVolume, v -> config.soundVolume = v, 0f, 3f);
        addFloat("Shake Strength", () -> config.shakeStrength, v -> config.shakeStrength = v, 0f, 5f);
        addFloat("HUD Scale", () -> config.hudScale, v -> config.hudScale = v, 0.5f, 2.5f);
        addBool("Sounds Enabled", () -> config.soundsEnabled, v -> config.soundsEnabled = v);
        addBool("Flash Enabled", () -> config.flashEnabled, v -> config.flashEnabled = v);
        addBool("HUD Enabled", () -> config.hudEnabled, v -> config.hudEnabled = v);
        addBool("Shake Enabled", () -> config.shakeEnabled, v -> config.shakeEnabled = v);
        addBool("Ambient Particles", () -> config.ambientParticles, v -> config.ambientParticles = v);
        addBool("Crown Aura Particles", () -> config.crownAuraParticles, v -> config.crownAuraParticles = v);

        section("Wind Mace Flight");
        addInt("Flight Duration (ticks)", () -> config.flightDuration, v -> config.flightDuration = v, 20, 1200);
        addInt("Flight Cooldown (ticks)", () -> config.flightCooldown, v -> config.flightCooldown = v, 0, 3600);

        section("Combat Tuning");
        addFloat("Fire Damage Multiplier", () -> config.fireDamageMultiplier, v -> config.fireDamageMultiplier = v, 0f, 20f);
        addFloat("Ice Damage Multiplier", () -> config.iceDamageMultiplier, v -> config.iceDamageMultiplier = v, 0f, 20f);
        addFloat("Wind Damage Multiplier", () -> config.windDamageMultiplier, v -> config.windDamageMultiplier = v, 0f, 20f);
        addFloat("Water Damage Multiplier", () -> config.waterDamageMultiplier, v -> config.waterDamageMultiplier = v, 0f, 20f);
        addFloat("Cooldown Scale", () -> config.cooldownScale, v -> config.cooldownScale = v, 0.1f, 10f);

        section("Cataclysm");
        addInt("Meteor Power", () -> config.meteorPower, v -> config.meteorPower = v, 1, 20);
        addInt("Meteor Count", () -> config.meteorCount, v -> config.meteorCount = v, 1, 200);
        addInt("Crown Radius", () -> config.crownRadius, v -> config.crownRadius = v, 4, 512);
        addFloat("Crown Explosion Power", () -> config.crownExplosionPower, v -> config.crownExplosionPower = v, 1f, 100f);
        addBool("Crown Annihilate World", () -> config.crownAnnihilate, v -> config.crownAnnihilate = v);
        addInt("Laser Range", () -> config.laserRange, v -> config.laserRange = v, 4, 256);
        addFloat("Laser Width", () -> config.laserWidth, v -> config.laserWidth = v, 0.2f, 8.0f);
        addInt("Volcano Radius", () -> config.volcanoRadius, v -> config.volcanoRadius = v, 2, 128);

        // Example: 30 rows (4 sections, 15 floats, 6 toggles, 5 ints) give 30 * 26 + 44 = 824.
        contentHeight = rows.size() * ROW_H + TOP;

        // Three 100-wide buttons sit 30 pixels above the bottom, at x = w/2-155, w/2-50 and
        // w/2+55, leaving 5-pixel gaps.
        int by = this.field_22790 - 30;
        saveButton = class_4185
                .method_46430(class_2561.method_43471("screen.blizzard-weapons.settings.save"),
                        b -> { config.save(); method_25419(); })
                .method_46433(this.field_22789 / 2 - 155, by).method_46437(100, 20).method_46431();
        cancelButton = class_4185
                .method_46430(class_2561.method_43471("screen.blizzard-weapons.settings.cancel"),
                        b -> method_25419())
                .method_46433(this.field_22789 / 2 - 50, by).method_46437(100, 20).method_46431();
        resetButton = class_4185
                .method_46430(class_2561.method_43470("Reset"),
                        b -> {
                            // Copies field by field into the existing object rather than replacing
                            // it, since config is final and the lambdas read through it.
                            ModConfig defaults = ModConfig.defaults();
                            copyInto(defaults, config);
                            // Drop the stale row widgets before rebuilding them with the reset values
                            method_37067();
                            // The buttons come back first, then rows are rebuilt so their boxes
                            // and toggles show the reset values.
                            this.method_37063(saveButton);
                            this.method_37063(cancelButton);
                            this.method_37063(resetButton);
                            layout();
                        })
                .method_46433(this.field_22789 / 2 + 55, by).method_46437(100, 20).method_46431();

        this.method_37063(saveButton);
        this.method_37063(cancelButton);
        this.method_37063(resetButton);

        // Rows are placed last, starting at y = TOP because scroll was just reset.
        layout();
    }

    /**
     * Copies cooldownBarX and cooldownBarY too, though no row edits them; a new ModConfig field is
     * not reset unless it is added here.
     */
    private static void copyInto(ModConfig from, ModConfig to) {
        to.masterIntensity = from.masterIntensity;
        to.particleDensity = from.particleDensity;
        to.soundsEnabled = from.soundsEnabled;
        to.soundVolume = from.soundVolume;
        to.flashEnabled = from.flashEnabled;
        to.hudEnabled = from.hudEnabled;
        to.shakeEnabled = from.shakeEnabled;
        to.shakeStrength = from.shakeStrength;
        to.hudScale = from.hudScale;
        to.ambientParticles = from.ambientParticles;
        to.crownAuraParticles = from.crownAuraParticles;
        to.flightDuration = from.flightDuration;
        to.flightCooldown = from.flightCooldown;
        to.fireDamageMultiplier = from.fireDamageMultiplier;
        to.iceDamageMultiplier = from.iceDamageMultiplier;
        to.windDamageMultiplier = from.windDamageMultiplier;
        to.waterDamageMultiplier = from.waterDamageMultiplier;
        to.cooldownScale = from.cooldownScale;
        to.meteorPower = from.meteorPower;
        to.meteorCount = from.meteorCount;
        to.crownRadius = from.crownRadius;
        to.crownExplosionPower = from.crownExplosionPower;
        to.crownAnnihilate = from.crownAnnihilate;
        to.laserRange = from.laserRange;
        to.laserWidth = from.laserWidth;
        to.volcanoRadius = from.volcanoRadius;
        to.cooldownBarX = from.cooldownBarX;
        to.cooldownBarY = from.cooldownBarY;
    }

    /**
     * Headers are 400-wide buttons that do nothing when pressed, and take 32 pixels rather than
     * ROW_H, leaving a small gap before the next row.
     */
    private void section(String title) {
        rows.add(new Row() {
            @Override public int height() { return 32; }
            @Override public void build(int y) {
                BlizzardSettingsScreen.this.method_37063(
                        class_4185.method_46430(class_2561.method_43470(title), b -> {})
                                .method_46433(field_22789 / 2 - 200, y).method_46437(400, 20).method_46431());
            }
        });
    }

    /**
     * The box starts with the current value. On each edit the text is trimmed, parsed and clamped:
     * with range 0 to 5, typing 7.5 stores 5 and -1 stores 0. Text that fails to parse, such as an
     * empty box, is ignored and the last stored value stays.
     */
    private void addFloat(String label, Supplier<Float> get, Consumer<Float> set, float min, float max) {
        rows.add(new Row() {
            @Override public int height() { return ROW_H; }
            @Override public void build(int y) {
                BlizzardSettingsScreen.this.method_37063(
                        class_4185.method_46430(class_2561.method_43470(label), b -> {})
                                .method_46433(field_22789 / 2 - 200, y).method_46437(180, 20).method_46431());
                class_342 box = new class_342(BlizzardSettingsScreen.this.field_22793,
                        field_22789 / 2 - 15, y, 70, 20, class_2561.method_43470(String.valueOf(get.get())));
                box.method_1852(String.valueOf(get.get()));
                box.method_1863(s -> {
                    try {
                        float v = Float.parseFloat(s.trim());
                        set.accept(Math.max(min, Math.min(max, v)));
                    } catch (NumberFormatException ignored) {}
                });
                BlizzardSettingsScreen.this.method_37063(box);
            }
        });
    }

    /**
     * Same as addFloat but parsed with Integer.parseInt, so 2.5 fails to parse and is ignored;
     * with Meteor Count's 1 to 200, typing 500 stores 200.
     */
    private void addInt(String label, Supplier<Integer> get, Consumer<Integer> set, int min, int max) {
        rows.add(new Row() {
            @Override public int height() { return ROW_H; }
            @Override public void build(int y) {
                BlizzardSettingsScreen.this.method_37063(
                        class_4185.method_46430(class_2561.method_43470(label), b -> {})
                                .method_46433(field_22789 / 2 - 200, y).method_46437(180, 20).method_46431());
                class_342 box = new class_342(BlizzardSettingsScreen.this.field_22793,
                        field_22789 / 2 - 15, y, 70, 20, class_2561.method_43470(String.valueOf(get.get())));
                box.method_1852(String.valueOf(get.get()));
                box.method_1863(s -> {
                    try {
                        int v = Integer.parseInt(s.trim());
                        set.accept(Math.max(min, Math.min(max, v)));
                    } catch (NumberFormatException ignored) {}
                });
                BlizzardSettingsScreen.this.method_37063(box);
            }
        });
    }

    /**
     * On/off cycling button 255 wide, labelled and seeded with the current value; each click hands
     * the new value to the setter.
     */
    private void addBool(String label, Supplier<Boolean> get, Consumer<Boolean> set) {
        rows.add(new Row() {
            @Override public int height() { return ROW_H; }
            @Override public void build(int y) {
                class_5676<Boolean> btn = class_5676.method_32607(
                        class_2561.method_43470("ON"), class_2561.method_43470("OFF"), get.get())
                        .method_32617(field_22789 / 2 - 200, y, 255, 20, class_2561.method_43470(label),
                                (b, v) -> set.accept(v));
                BlizzardSettingsScreen.this.method_37063(btn);
            }
        });
    }

    /**
     * Builds rows top to bottom at a running y. With scroll 50, the first header lands at 44 - 50
     * = -6 and the next row at -6 + 32 = 26; rows above the top are still built and left to the
     * clip in method_25394.
     */
    private void layout() {
        int y = TOP - scroll;
        for (Row r : rows) {
            r.build(y);
            y += r.height();
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Visible list area is height minus TOP and BOTTOM_PAD, and the maximum scroll is how far
        // content exceeds it: a 400-tall window gives 312, so max = 824 - 312 = 512. One wheel
        // notch up (scrollY = 1) lowers scroll by 20.
        int maxScroll = Math.max(0, contentHeight - (this.field_22790 - TOP - BOTTOM_PAD));
        scroll = Math.max(0, Math.min(maxScroll, scroll - (int) (scrollY * 20)));
        // Positions are fixed at build time, so every widget is removed and rebuilt at the new
        // offset.
        method_37067();
        this.method_37063(saveButton);
        this.method_37063(cancelButton);
        this.method_37063(resetButton);
        layout();
        return true;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Background first, then widgets drawn inside a scissor from y 40 to height - BOTTOM_PAD
        // so scrolled rows do not cover the title.
        this.method_25420(ctx, mouseX, mouseY, delta);
        int clipTop = 40;
        int clipBottom = this.field_22790 - BOTTOM_PAD;
        ctx.method_44379(0, clipTop, field_22789, clipBottom);
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_44380();
        // Title is drawn after the scissor is disabled, centred at y 12.
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
        // Hint appears only when the estimate exceeds the full window height, e.g. 824 against a
        // 600-tall window.
        if (contentHeight > this.field_22790) {
            ctx.method_25300(this.field_22793, "Scroll to see more",
                    this.field_22789 / 2, this.field_22790 - 40, 0xAAAAAA);
        }
    }

    public void method_25419() {
        // Switches back to the parent screen; Save, Cancel and Escape all end here.
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        // Key code 256 is GLFW's Escape key; it closes without saving.
        if (keyEvent.comp_4795() == 256) { method_25419(); return true; }
        return super.method_25404(keyEvent);
    }

    @Environment(EnvType.CLIENT)
    private interface Row {
        void build(int y);
        int height();
    }
}
