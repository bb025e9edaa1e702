// Stand-in for Minecraft's player config entry (class_11560): the profile key of a player list entry.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public record class_11560(UUID id, String name) {
	public class_11560(GameProfile profile) { this(profile.id(), profile.name()); }
}
