// Stand-in for Minecraft's player (class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
	/** Stand-in for the player's abilities. */
	public static class class_1656 {
		public boolean field_7478;
		public boolean field_7479;
	}

	private final GameProfile profile;
	private final class_1656 abilities = new class_1656();
	private int abilitiesUpdates;

	public class_1657(class_1937 world, GameProfile profile) {
		super(class_1299.PLAYER, world);
		this.profile = profile;
		this.uuid = profile.id();
	}

	public GameProfile method_7334() { return profile; }
	public class_1656 method_31549() { return abilities; }

	/** Creative and spectator modes: the stand-in has no game modes, its players play survival. */
	public boolean method_7337() { return false; }
	public boolean method_7325() { return false; }

	/** Publishes the abilities; counted so the host can see it. */
	public void method_7355() { abilitiesUpdates++; }
	public int abilitiesUpdates() { return abilitiesUpdates; }

	@Override
	public double eyeHeight() { return 1.62; }

	@Override
	public String describe() { return profile.name() + " hp " + method_6032() + "/" + method_6063(); }
}
