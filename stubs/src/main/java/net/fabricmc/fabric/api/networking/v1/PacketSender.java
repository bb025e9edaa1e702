// Stand-in for Fabric API's packet sender: sends payloads to one connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

@FunctionalInterface
public interface PacketSender {
	void sendPacket(class_8710 payload);
}
