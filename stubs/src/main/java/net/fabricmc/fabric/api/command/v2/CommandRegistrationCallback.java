// Stand-in for Fabric API's command registration callback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;
import net.minecraft.class_7157;

@FunctionalInterface
public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = Event.create(listeners -> (dispatcher, registryAccess, environment) -> {
		for (CommandRegistrationCallback listener : listeners) listener.register(dispatcher, registryAccess, environment);
	});

	void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, Environment environment);

	/** Host: lets every listener add its commands to the dispatcher of a single player (integrated) server. */
	static void fire(CommandDispatcher<class_2168> dispatcher) {
		EVENT.invoker().register(dispatcher, class_7157.INSTANCE, Environment.INTEGRATED);
	}

	/** Which kind of server the commands are registered for. */
	enum Environment {
		ALL, DEDICATED, INTEGRATED
	}
}
