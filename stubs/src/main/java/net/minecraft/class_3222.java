// Stand-in for Minecraft's server player (class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	/** Every chat/system message this player received, in order. */
	public final List<class_2561> messages = new ArrayList<>();

	public class_3222(class_3218 world, GameProfile profile) {
		super(world, profile);
	}

	public class_3218 method_51469() { return (class_3218) method_73183(); }
	public MinecraftServer server() { return method_51469().server(); }

	public void method_64398(class_2561 message) { messages.add(message); }
}
