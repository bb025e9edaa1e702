/*
 * Holds the mod's tunable settings as public fields, stored as pretty-printed JSON in
 * blizzard-weapons.json in the Fabric config directory. get() loads one shared instance on first
 * use, and reload() replaces it with a fresh read. load() falls back to defaults, and writes them
 * to disk, when the file is missing, empty or unreadable. Raw fields keep whatever the JSON held,
 * while the same-named accessor methods clamp them into fixed ranges. toJson, fromJson and
 * copyInto let a config travel as a string and be applied onto an existing instance.
 */
package com.zenmetix.blizzardweapons.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * reload() replaces this reference instead of mutating the object, so a caller that kept an
	 * earlier get() result still sees the old values.
	 */
	private static ModConfig INSTANCE;

	/**
	 * Gson builds the object through this class's no-argument constructor, so keys missing from
	 * the file keep these initializer values, which are also what a first run writes out.
	 */
	public float masterIntensity = 1.0f;
	public float particleDensity = 1.0f;
	public boolean soundsEnabled = true;
	public float soundVolume = 1.0f;
	public boolean flashEnabled = true;
	public boolean hudEnabled = true;
	public boolean shakeEnabled = true;
	public float shakeStrength = 1.0f;
	public float hudScale = 1.0f;
	public boolean ambientParticles = true;
	public boolean crownAuraParticles = true;
	public int flightDuration = 200;
	public int flightCooldown = 600;
	public float fireDamageMultiplier = 1.0f;
	public float iceDamageMultiplier = 1.0f;
	public float windDamageMultiplier = 1.0f;
	public float waterDamageMultiplier = 1.0f;
	public float cooldownScale = 1.0f;
	/**
	 * The cooldown bar position fields have no clamping accessor, so readers get the raw file
	 * values.
	 */
	public float cooldownBarX = 0.5f;
	public float cooldownBarY = 0.96f;
	public int meteorPower = 6;
	public int meteorCount = 24;
	public int crownRadius = 64;
	public float crownExplosionPower = 14.0f;
	public boolean crownAnnihilate = true;
	public int laserRange = 48;
	public float laserWidth = 1.5f;
	public int volcanoRadius = 14;

	private ModConfig() {}

	/**
	 * Returns a fresh instance with initializer values; the file is neither read nor written.
	 */
	public static ModConfig defaults() {
		return new ModConfig();
	}

	public static ModConfig get() {
		if (INSTANCE == null) {
			INSTANCE = load();
		}
		return INSTANCE;
	}

	public static void reload() {
		INSTANCE = load();
	}

	private static ModConfig load() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve("blizzard-weapons.json");
		File file = path.toFile();
		if (file.exists()) {
			try (FileReader reader = new FileReader(file)) {
				// Gson yields null for an empty file, which falls through to the defaults branch
				// below.
				ModConfig cfg = GSON.fromJson(reader, ModConfig.class);
				if (cfg != null) {
					return cfg;
				}
			} catch (Exception ignored) {}
		}
		ModConfig defaults = new ModConfig();
		// A parse or read failure also reaches this point, so the unreadable file is overwritten
		// with defaults.
		defaults.save();
		return defaults;
	}

	public void save() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve("blizzard-weapons.json");
		// Write errors are swallowed, so the in-memory config is still returned when the file
		// cannot be written.
		try (FileWriter writer = new FileWriter(path.toFile())) {
			GSON.toJson(this, writer);
		} catch (Exception ignored) {}
	}

	public float masterIntensity() {
		// The field itself is left untouched: a file value of 7.5 gives 5.0 here but is still
		// saved and serialized as 7.5.
		return clamp(this.masterIntensity, 0.0f, 5.0f);
	}

	public float particleDensity() {
		return clamp(this.particleDensity, 0.0f, 5.0f);
	}

	public float soundVolume() {
		return clamp(this.soundVolume, 0.0f, 3.0f);
	}

	public float shakeStrength() {
		return clamp(this.shakeStrength, 0.0f, 5.0f);
	}

	public float hudScale() {
		return clamp(this.hudScale, 0.5f, 2.5f);
	}

	public int flightDuration() {
		// Only a lower bound is applied: 5 becomes 20, and there is no upper limit.
		return Math.max(20, this.flightDuration);
	}

	public int flightCooldown() {
		// Negative cooldowns become 0, and there is no upper limit.
		return Math.max(0, this.flightCooldown);
	}

	public float fireDamageMultiplier() {
		return clamp(this.fireDamageMultiplier, 0.0f, 20.0f);
	}

	public float iceDamageMultiplier() {
		return clamp(this.iceDamageMultiplier, 0.0f, 20.0f);
	}

	public float windDamageMultiplier() {
		return clamp(this.windDamageMultiplier, 0.0f, 20.0f);
	}

	public float waterDamageMultiplier() {
		return clamp(this.waterDamageMultiplier, 0.0f, 20.0f);
	}

	public float cooldownScale() {
		// The 0.1 floor keeps the scale above zero, so a file value of 0 yields 0.1.
		return clamp(this.cooldownScale, 0.1f, 10.0f);
	}

	public int meteorPower() {
		return clamp(this.meteorPower, 1, 20);
	}

	public int meteorCount() {
		return clamp(this.meteorCount, 1, 200);
	}

	public int crownRadius() {
		return clamp(this.crownRadius, 4, 512);
	}

	public float crownExplosionPower() {
		return clamp(this.crownExplosionPower, 1.0f, 100.0f);
	}

	public int laserRange() {
		return clamp(this.laserRange, 4, 256);
	}

	public float laserWidth() {
		return clamp(this.laserWidth, 0.2f, 8.0f);
	}

	public int volcanoRadius() {
		return clamp(this.volcanoRadius, 2, 128);
	}

	private static float clamp(float v, float min, float max) {
		// For v=7.5, min=0 and max=5: min(5, 7.5)=5, then max(0, 5)=5. A NaN field passes through
		// unchanged because Math.min and Math.max propagate NaN.
		return Math.max(min, Math.min(max, v));
	}

	private static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(max, v));
	}

	public String toJson() {
		return GSON.toJson(this);
	}

	/**
	 * Returns null rather than throwing for null, blank or malformed input, and for the JSON
	 * literal null, so callers must check the result.
	 */
	public static ModConfig fromJson(String json) {
		if (json == null || json.isBlank()) {
			return null;
		}
		try {
			return GSON.fromJson(json, ModConfig.class);
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * Copies each public field, unclamped, from other onto this one so an existing instance takes
	 * new values in place. A null source leaves this unchanged, and any new field must be added
	 * here as well.
	 */
	public void copyInto(ModConfig other) {
		if (other == null) {
			return;
		}
		this.masterIntensity = other.masterIntensity;
		this.particleDensity = other.particleDensity;
		this.soundsEnabled = other.soundsEnabled;
		this.soundVolume = other.soundVolume;
		this.flashEnabled = other.flashEnabled;
		this.hudEnabled = other.hudEnabled;
		this.shakeEnabled = other.shakeEnabled;
		this.shakeStrength = other.shakeStrength;
		this.hudScale = other.hudScale;
		this.ambientParticles = other.ambientParticles;
		this.crownAuraParticles = other.crownAuraParticles;
		this.flightDuration = other.flightDuration;
		this.flightCooldown = other.flightCooldown;
		this.fireDamageMultiplier = other.fireDamageMultiplier;
		this.iceDamageMultiplier = other.iceDamageMultiplier;
		this.windDamageMultiplier = other.windDamageMultiplier;
		this.waterDamageMultiplier = other.waterDamageMultiplier;
		this.cooldownScale = other.cooldownScale;
		this.cooldownBarX = other.cooldownBarX;
		this.cooldownBarY = other.cooldownBarY;
		this.meteorPower = other.meteorPower;
		this.meteorCount = other.meteorCount;
		this.crownRadius = other.crownRadius;
		this.crownExplosionPower = other.crownExplosionPower;
		this.crownAnnihilate = other.crownAnnihilate;
		this.laserRange = other.laserRange;
		this.laserWidth = other.laserWidth;
		this.volcanoRadius = other.volcanoRadius;
	}
}
