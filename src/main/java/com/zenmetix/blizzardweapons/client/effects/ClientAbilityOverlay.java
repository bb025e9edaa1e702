/*
 * Draws the held-weapon HUD layer each frame and keeps the per-tick state behind it. flash()
 * raises a full-screen tint, tick() fades that tint and polls the mouse to drag the ultimate
 * cooldown bar, and render() draws the edge aura, the bar, particles, the flash, the flight and
 * crown bars, the crown badge and a one-time hint toast. The static fields are shared across
 * calls: flash and flashColor are set by flash() and read by render(), and dragging is set by
 * pollDrag() and read by drawCooldownBar(). The bar's position is stored as window fractions in
 * ModConfig, so the drag hit-test and the drawing find the same rectangle. tick() must run every
 * client tick or the flash never fades and dragging never updates.
 */
package com.zenmetix.blizzardweapons.client.effects;

import com.zenmetix.blizzardweapons.client.ClientCooldowns;
import com.zenmetix.blizzardweapons.client.FlightHandler;
import com.zenmetix.blizzardweapons.client.animation.HeldGodWeapon;
import com.zenmetix.blizzardweapons.config.ModConfig;
import com.zenmetix.blizzardweapons.content.AbilityAction;
import com.zenmetix.blizzardweapons.content.AbilitySlot;
import com.zenmetix.blizzardweapons.content.GodAspect;
import com.zenmetix.blizzardweapons.item.GodCrownItem;
import com.zenmetix.blizzardweapons.registry.BlizzardItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_332;

/**
 * Client-side overlay that renders:
 * - An aspect-colored vignette while a god weapon is held, plus a flash on ability use.
 * - A draggable cooldown bar for the ULTIMATE slot.
 * - Ambient particles when enabled in the config.
 * <p>
 * All timing advances on client tick.
 */
@Environment(EnvType.CLIENT)
public final class ClientAbilityOverlay {

    /**
     * Tint strength, kept between 0 and 0.6. It is multiplied by 0.86 each tick and set to zero
     * below 0.01, so a flash at 0.6 is gone after about 28 ticks.
     */
    private static float flash = 0f;
    private static int flashColor = 0xFFFFFF;

    /**
     * Bar size in GUI pixels, used both to draw the bar and to hit-test it.
     */
    private static final int BAR_W = 120;
    private static final int BAR_H = 6;

    private static boolean dragging = false;
    /**
     * Offset of the grab point from the bar's top-left corner, so the bar does not jump under the
     * cursor when a drag starts.
     */
    private static int dragOffsetX = 0;
    private static int dragOffsetY = 0;
    private static int lastMouseX = 0;
    private static int lastMouseY = 0;

    private ClientAbilityOverlay() {}

    public static void flash(AbilityAction action, float intensity) {
        // Maps intensity to 0.18 + 0.12 × intensity, capped at 0.6. For example, intensity 2 gives
        // 0.42 and intensity 4 caps at 0.6. Math.max keeps a stronger flash that is still fading,
        // but the colour always switches to the newest action.
        flash = Math.max(flash, Math.min(0.6f, 0.18f + intensity * 0.12f));
        flashColor = colorFor(action);
    }

    public static void tick() {
        if (flash > 0f) {
            flash *= 0.86f;
            if (flash < 0.01f) flash = 0f;
        }
        pollDrag();
    }

    private static void pollDrag() {
        class_310 mc = class_310.method_1551();
        // With no player or with a screen open, any drag in progress ends, so the bar cannot stay
        // attached to the cursor behind a menu.
        if (mc.field_1724 == null || mc.field_1755 != null) { dragging = false; return; }
        class_312 mouse = mc.field_1729;
        int mx = guiMouseX(mc);
        int my = guiMouseY(mc);
        boolean leftDown = mouse.method_1608();
        // Compute bar screen-pos for hit-test (centered on cooldownBarX/Y)
        int w = mc.method_22683().method_4486();
        int h = mc.method_22683().method_4502();
        // The config stores the bar's centre as a fraction of the window. Subtracting half the bar
        // gives its top-left corner: 0.5 × 480 − 60 = 180.
        int bx = (int) (ModConfig.get().cooldownBarX * w) - BAR_W / 2;
        int by = (int) (ModConfig.get().cooldownBarY * h) - BAR_H / 2;
        // A drag starts whenever the left button is down inside the bar plus a 4-pixel margin. A
        // fresh click is not required, so holding the button while moving onto the bar also grabs
        // it.
        if (leftDown && !dragging && mx >= bx - 4 && mx <= bx + BAR_W + 4 && my >= by - 4 && my <= by + BAR_H + 4) {
            dragging = true;
            dragOffsetX = mx - bx;
            dragOffsetY = my - by;
        }
        if (dragging) {
            if (leftDown) {
                // Turns the dragged top-left corner back into a centre, the same reverse of the
                // step above. For example, mx 200 with offset 20 gives 180 + 60 = 240.
                int newX = mx - dragOffsetX + BAR_W / 2;
                int newY = my - dragOffsetY + BAR_H / 2;
                ModConfig cfg = ModConfig.get();
                // Clamping keeps the centre inside the window. The config is saved on every tick
                // the button stays down.
                cfg.cooldownBarX = clamp01((float) newX / w);
                cfg.cooldownBarY = clamp01((float) newY / h);
                cfg.save();
            } else {
                // Releasing the button ends the drag; the last saved position is kept.
                dragging = false;
            }
        }
        lastMouseX = mx; lastMouseY = my;
    }

    private static float clamp01(float v) { return Math.max(0f, Math.min(1f, v)); }

    /** The mouse reports window pixels; scaled to GUI coordinates they match the drawn bar. */
    private static int guiMouseX(class_310 mc) {
        return (int) (mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480());
    }

    private static int guiMouseY(class_310 mc) {
        return (int) (mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507());
    }

    public static void render(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn until both a player and a world exist.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        int w = ctx.method_51421();
        int h = ctx.method_51443();

        // Aspect aura while a god weapon is held.
        GodAspect aspect = HeldGodWeapon.resolve(mc.field_1724);
        if (aspect != null) {
            int c = aspectColor(aspect);
            int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            // Each band is one fifth of the smaller screen side, for example 54 pixels on a
            // 480×270 GUI. Each band pairs the colour at alpha 0.22 (56 of 255) with fully
            // transparent 0, and the colour order is swapped on the bottom and right bands.
            int band = Math.min(w, h) / 5;
            ctx.method_25296(0, 0, w, band, withAlpha(c, 0.22f), 0);
            ctx.method_25296(0, h - band, w, h, 0, withAlpha(c, 0.22f));
            ctx.method_25296(0, 0, band, h, withAlpha(c, 0.22f), 0);
            ctx.method_25296(w - band, 0, w, h, 0, withAlpha(c, 0.22f));
            // The cooldown bar and its drag label are drawn only while a god weapon is held.
            // pollDrag still hit-tests the bar at other times.
            drawCooldownBar(ctx, w, h, r, g, b);
            if (ModConfig.get().ambientParticles) {
                drawAmbientParticles(mc, aspectParticle(aspect));
            }
        }

        // Crown-based aura particles — fire while wearing a crown, if enabled.
        if (ModConfig.get().crownAuraParticles) {
            // Only these four crowns have a crown particle. Any other head item spawns none here.
            class_1799 head = mc.field_1724.method_6118(class_1304.field_6169);
            class_2394 crownParticle = null;
            if (head.method_31574(BlizzardItems.ICE_CROWN)) crownParticle = class_2398.field_28013;
            else if (head.method_31574(BlizzardItems.WIND_CROWN)) crownParticle = class_2398.field_11204;
            else if (head.method_31574(BlizzardItems.WATER_CROWN)) crownParticle = class_2398.field_11247;
            else if (head.method_31574(BlizzardItems.FIRE_CROWN)) crownParticle = class_2398.field_11240;
            if (crownParticle != null) {
                drawAmbientParticles(mc, crownParticle);
            }
        }

        // Event flash overlay.
        if (flash > 0f) {
            // Alpha is flash × 180, so at most 108 at the 0.6 cap. For example, flash 0.42 gives
            // alpha 75 over the whole screen.
            int a = (int) (flash * 180);
            int r = (flashColor >> 16) & 0xFF;
            int g = (flashColor >> 8) & 0xFF;
            int b = flashColor & 0xFF;
            ctx.method_25294(0, 0, w, h, (a << 24) | (r << 16) | (g << 8) | b);
        }

        // The status widgets are drawn after the flash, so the flash does not tint them, and they
        // are drawn whether or not a weapon is held.
        drawFlightStatus(ctx, w, h);
        drawCrownSurgeStatus(ctx, w, h);
        drawAvatarHud(ctx, w, h, mc.field_1724);
        drawFirstHoldToast(ctx, w, h, mc.field_1724);
    }

    /**
     * Small HUD badge showing the currently-worn god crown.
     */
    private static void drawAvatarHud(class_332 ctx, int w, int h, class_1657 player) {
        if (player == null) return;
        class_1799 head = player.method_6118(class_1304.field_6169);
        if (!(head.method_7909() instanceof GodCrownItem crown)) return;
        GodAspect aspect = crown.aspect();
        int c = aspectColor(aspect);
        // The badge sits at a fixed 8,8 from the top-left, with a 5-pixel stripe in the aspect
        // colour before the text.
        int x = 8, y = 8;
        ctx.method_25294(x - 2, y - 2, x + 150, y + 16, 0x88000000);
        ctx.method_25294(x - 2, y - 2, x + 3, y + 16, c);
        ctx.method_25303(class_310.method_1551().field_1772,
                "GOD AVATAR: " + crown.title(), x + 8, y + 4, c);
    }

    /**
     * Static, so the toast appears once per game session. The countdown runs per render call, not
     * per tick.
     */
    private static boolean firstHoldShown = false;
    private static int firstHoldTimer = 0;

    private static void drawFirstHoldToast(class_332 ctx, int w, int h, class_1657 player) {
        // Once the toast has been shown and its timer is spent, this returns at once on every
        // later frame.
        if (firstHoldShown && firstHoldTimer <= 0) return;
        if (!firstHoldShown && player != null && HeldGodWeapon.resolve(player) != null) {
            firstHoldShown = true;
            firstHoldTimer = 160;
        }
        if (firstHoldTimer > 0) {
            firstHoldTimer--;
            // Alpha stays at 255 while the timer is 64 or more, then fades. For example, a timer
            // of 40 gives alpha 160.
            int a = Math.min(255, firstHoldTimer * 4);
            int x = w / 2 - 180, y = 40;
            ctx.method_25294(x - 4, y - 4, x + 368, y + 24, (a << 24) | 0x22000000);
            ctx.method_25303(class_310.method_1551().field_1772,
                    "Hold a god weapon? Press H / R / G (and Shift for passive) to unleash its powers.",
                    x, y + 4, (a << 24) | 0xFFE066);
        }
    }

    private static void drawFlightStatus(class_332 ctx, int w, int h) {
        // Hidden unless flight is active or its cooldown is still running.
        if (!FlightHandler.isActive() && FlightHandler.cooldownTicks() <= 0) return;
        int barW = 140, barH = 8;
        int x = w / 2 - barW / 2;
        int y = h - 44;
        ctx.method_25294(x - 2, y - 2, x + barW + 2, y + barH + 2, 0x88000000);
        if (FlightHandler.isActive()) {
            // The share of flight time left. Math.max(1, …) avoids division by zero when the
            // configured duration is 0. For example, 100 of 200 ticks fills 70 of 140 pixels.
            float frac = (float) FlightHandler.remainingTicks() / Math.max(1, ModConfig.get().flightDuration());
            int fill = (int) (barW * frac);
            ctx.method_25294(x, y, x + fill, y + barH, 0xFF66DDFF);
            ctx.method_25303(class_310.method_1551().field_1772, "FLIGHT ACTIVE", x, y - 12, 0x66DDFF);
        } else {
            // While cooling down, the bar shows FlightHandler.cooldownFraction() instead.
            float frac = FlightHandler.cooldownFraction();
            int fill = (int) (barW * frac);
            ctx.method_25294(x, y, x + fill, y + barH, 0xFF886644);
            ctx.method_25303(class_310.method_1551().field_1772, "FLIGHT COOLDOWN", x, y - 12, 0xFFAA66);
        }
    }

    private static void drawCrownSurgeStatus(class_332 ctx, int w, int h) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        if (player == null) return;
        class_1799 head = player.method_6118(class_1304.field_6169);
        // Unlike the crown particles, this list also includes CROWN_OF_THE_FIRST_FLAME.
        boolean wearingCrown = head.method_31574(BlizzardItems.ICE_CROWN)
                || head.method_31574(BlizzardItems.WIND_CROWN)
                || head.method_31574(BlizzardItems.WATER_CROWN)
                || head.method_31574(BlizzardItems.FIRE_CROWN)
                || head.method_31574(BlizzardItems.CROWN_OF_THE_FIRST_FLAME);
        if (!wearingCrown) return;

        int barW = 140, barH = 8;
        int x = w / 2 - barW / 2;
        // Drawn 12 pixels above the flight bar at h − 44, so the two bars stack without
        // overlapping.
        int y = h - 56;
        ctx.method_25294(x - 2, y - 2, x + barW + 2, y + barH + 2, 0x88000000);
        float frac = ClientCooldowns.fraction(AbilitySlot.PASSIVE);
        // The bar fills as the PASSIVE cooldown fraction falls. For example, a fraction of 0.25
        // fills 105 of 140 pixels, and a fraction of 0 fills it completely.
        int fill = (int) (barW * (1f - frac));
        int color = ClientCooldowns.isReady(AbilitySlot.PASSIVE) ? 0xFFFFE066 : 0xFF886644;
        ctx.method_25294(x, y, x + fill, y + barH, color);
        ctx.method_25303(mc.field_1772, "CROWN SURGE [PASSIVE]", x, y - 12, 0xFFE066);
    }

    private static void drawCooldownBar(class_332 ctx, int w, int h, int r, int g, int b) {
        // Uses the same formula as pollDrag, so the drawn bar and the drag hit area match.
        int x = (int) (ModConfig.get().cooldownBarX * w) - BAR_W / 2;
        int y = (int) (ModConfig.get().cooldownBarY * h) - BAR_H / 2;
        ctx.method_25294(x - 1, y - 1, x + BAR_W + 1, y + BAR_H + 1, 0x88000000);
        float ult = ClientCooldowns.fraction(AbilitySlot.ULTIMATE);
        // Works like the surge bar: the fill is the part of the ULTIMATE cooldown already passed.
        // The fill uses the aspect colour with full alpha.
        int fill = (int) (BAR_W * (1f - ult));
        ctx.method_25294(x, y, x + fill, y + BAR_H, 0xFF000000 | (r << 16) | (g << 8) | b);

        // Hover-to-drag handle: show a small label above the bar while the mouse is near it.
        class_310 mc = class_310.method_1551();
        int mx = guiMouseX(mc);
        int my = guiMouseY(mc);
        boolean hover = mx >= x - 4 && mx <= x + BAR_W + 4 && my >= y - 4 && my <= y + BAR_H + 4;
        // Uses the same 4-pixel margin as pollDrag. The label is hidden while a screen is open,
        // since dragging is off then.
        if (hover && mc.field_1755 == null) {
            ctx.method_25303(mc.field_1772, dragging ? "DRAGGING..." : "DRAG ME", x, y - 10, 0xFFE066);
        }
    }

    private static int aspectColor(GodAspect aspect) {
        // The switch has no default, so adding a GodAspect constant makes this switch fail to
        // compile until it is handled; aspectParticle below works the same way.
        return switch (aspect) {
            case ICE -> 0x9FDCFF;
            case WIND -> 0x8CF0C0;
            case WATER -> 0x4F8BFF;
            case FIRE -> 0xFF8A3C;
        };
    }

    private static class_2394 aspectParticle(GodAspect aspect) {
        return switch (aspect) {
            case ICE -> class_2398.field_28013;
            case WIND -> class_2398.field_11204;
            case WATER -> class_2398.field_11247;
            case FIRE -> class_2398.field_11240;
        };
    }

    private static void drawAmbientParticles(class_310 mc, class_2394 particle) {
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        // Returns unless the world random's method_43048(3) gives 0, which thins out how often
        // particles spawn.
        if (mc.field_1687.field_9229.method_43048(3) != 0) return;
        double px = mc.field_1724.method_23317();
        double py = mc.field_1724.method_23318() + 1.0;
        double pz = mc.field_1724.method_23321();
        // A random angle and a radius of 0.6 plus up to 0.8 times a draw place the particle on a
        // ring around the player. Its height is 1.0 plus up to 1.4 times a draw above the player's
        // position.
        double a = mc.field_1687.field_9229.method_43058() * Math.PI * 2;
        double r = 0.6 + mc.field_1687.field_9229.method_43058() * 0.8;
        double x = px + Math.cos(a) * r;
        double z = pz + Math.sin(a) * r;
        double y = py + mc.field_1687.field_9229.method_43058() * 1.4;
        mc.field_1687.method_8406(particle, x, y, z, 0, 0.02, 0);
    }

    private static int colorFor(AbilityAction action) {
        return switch (action) {
            case ICE_PERMAFROST_STRIKE, ICE_FROZEN_DASH, ICE_ABSOLUTE_ZERO -> 0xBFEAFF;
            case WIND_LIFTSTREAM_BURST, WIND_CYCLONE_STEP, WIND_TEMPEST_ASCENT -> 0xB6FFD8;
            case WATER_TIDAL_SURGE, WATER_LEVIATHAN_WRATH, WATER_ABYSSAL_BLESSING -> 0x7FB0FF;
            // Any action not listed, such as the FIRE_ actions and CROWN_SURGE, gets this orange.
            default -> 0xFFB060;
        };
    }

    private static int withAlpha(int rgb, float alpha) {
        // The alpha fraction is scaled to 0–255 and masked to one byte: 0.22 gives 56. Any
        // existing alpha bits in rgb are dropped.
        int a = ((int) (alpha * 255)) & 0xFF;
        return (a << 24) | (rgb & 0xFFFFFF);
    }
}
